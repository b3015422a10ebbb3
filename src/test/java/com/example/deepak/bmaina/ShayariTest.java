/*
 * Tests the shayari category grid and the shayari list against the mock server of ServerTestBase.
 * Each test registers its answers before building an activity, since the activity asks the server
 * as soon as it is set up, and then uses waitFor to run the main looper until the asynchronous
 * result shows. The tests cover a tap that goes from the grid to the list through the recorded
 * intent, the retry panel after dropped connections, and the toast shown when a request gets a
 * 404.
 */
package com.example.deepak.bmaina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.example.deepak.bmaina.Activity.AcivityCategoryShayri;
import com.example.deepak.bmaina.Activity.ActivityShayari;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShayariTest extends ServerTestBase {

    /**
     * Two categories in the JSON the grid parses, with the key spelt catagory. Position 1 is id 9,
     * Dosti, which the first test taps.
     */
    private static final String CATEGORIES = "[{\"id\":\"7\",\"catagory\":\"Love\"},{\"id\":\"9\",\"catagory\":\"Dosti\"}]";

    @Test
    public void theGridFillsAndATapListsThatCategorysShayari() throws Exception {
        answers.put("/shayari_category", CATEGORIES);
        // This key matches only the request that a tap on Dosti would make.
        answers.put("/shayari?cat_id=9", "[\"first\",\"second\"]");
        AcivityCategoryShayri categories = Robolectric.setupActivity(AcivityCategoryShayri.class);
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        // The holder for position 1 exists only once the response is parsed and laid out, so its
        // presence means the grid is filled.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The click does not launch anything under Robolectric; the intent is recorded, checked
        // here and then used to build the list screen.
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(ActivityShayari.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dosti", intent.getStringExtra("cat_name"));
        assertEquals("9", intent.getStringExtra("cat_id"));
        ActivityShayari shayari = Robolectric.buildActivity(ActivityShayari.class, intent).setup().get();
        ListView list = shayari.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("second", list.getAdapter().getItem(1));
        assertEquals("Dosti", shayari.getActionBar().getTitle());
    }

    @Test
    public void retryAfterASecondFailureStillShowsItsButtonThenLoads() throws Exception {
        // Every category request loses its connection, so the retry panel has to appear.
        answers.put("/shayari_category", DROP);
        AcivityCategoryShayri categories = Robolectric.setupActivity(AcivityCategoryShayri.class);
        View panel = categories.findViewById(R.id.lin_retry);
        View retry = categories.findViewById(R.id.btn_retry);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // With the answer removed, the next request gets a 404 instead, which is a second kind of
        // failure.
        answers.remove("/shayari_category");
        retry.performClick();
        // This is checked before any waiting, so the click must hide the panel at once while its
        // request runs.
        assertEquals(View.GONE, panel.getVisibility());
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        answers.put("/shayari_category", CATEGORIES);
        retry.performClick();
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void anHttpErrorListsNothingAndSaysSo() throws Exception {
        // No answers are registered, so /shayari?cat_id=5 gets a 404, and the test passes only
        // when a Network Error toast shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShayari.class).putExtra("cat_id", "5");
        Robolectric.buildActivity(ActivityShayari.class, intent).setup();
        waitFor(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
