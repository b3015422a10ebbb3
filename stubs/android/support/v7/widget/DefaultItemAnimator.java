// Stand-in for the support library's DefaultItemAnimator: android-all's internal one does the work.
package android.support.v7.widget;

public class DefaultItemAnimator extends com.android.internal.widget.DefaultItemAnimator {
}
