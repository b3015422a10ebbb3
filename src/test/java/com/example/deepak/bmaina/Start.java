package com.example.deepak.bmaina;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, against the server stand-in (stubs/server), and prints what
 * the launcher shows once its first page is in. Not part of the suite: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Needs a server answering on port 8089; without one the wait fails its assertion after a
        // hundred rounds.
        ServerTestBase.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String items = view instanceof RecyclerView ? " " + ((RecyclerView) view).getAdapter().getItemCount() + " items" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + items);
        // A RecyclerView's rows are given as its item count, not printed.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
