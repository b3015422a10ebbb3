/*
 * Static helpers: converting dp to pixels at the screen's density, and hiding the soft keyboard
 * from whichever view has focus.
 */
package com.example.deepak.bmaina.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SD {

    public static int dpToPx(Context context, int dp) {
        // At density 2.0, 8 dp gives 16 px. Math.round makes 3 dp at density 1.5 (4.5) into 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
