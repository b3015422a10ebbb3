// Stand-in for the support library's FragmentManager.
package android.support.v4.app;

/**
 * Holds no fragments or back stack, unlike the support library's manager.
 */
public class FragmentManager {

    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity);
    }
}
