// Stand-in for the support library's DialogFragment: show puts the fragment's view in a Dialog.
package android.support.v4.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {

    /**
     * Here the tag is ignored and 0 returned; the support library commits and returns the
     * transaction's id.
     */
    public int show(FragmentTransaction transaction, String tag) {
        activity = transaction.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(onCreateView(activity.getLayoutInflater(), null, null));
        dialog.show();
        return 0;
    }
}
