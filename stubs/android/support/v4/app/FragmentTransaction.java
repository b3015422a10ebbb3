// Stand-in for the support library's FragmentTransaction: commit puts the fragment's view into
// its container at once.
package android.support.v4.app;

import android.view.ViewGroup;

public class FragmentTransaction {

    final FragmentActivity activity;
    private int containerViewId;
    private Fragment fragment;

    FragmentTransaction(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    /**
     * Applies at once, whereas the support library's commit schedules the change for later.
     */
    public int commit() {
        ViewGroup container = activity.findViewById(containerViewId);
        fragment.activity = activity;
        container.removeAllViews();
        container.addView(fragment.onCreateView(activity.getLayoutInflater(), container, null));
        return 0;
    }
}
