/*
 * Robolectric tests of ActivityGif against the local test server. They check that the grid fills
 * from a search for Love, that a tag tap searches with that tag instead, that a dropped search
 * shows the retry panel and a retry recovers, and that tapping a GIF opens the slideshow at that
 * GIF. Each test puts a reply body into answers under the path it expects before the screen makes
 * the request.
 */
package com.example.deepak.bmaina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.deepak.bmaina.Activity.ActivityGif;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GifTest extends ServerTestBase {

    /** A search answer of one result a url, in the GIF service's form. */
    private static String gifs(String... urls) {
        // Builds a results array with one media entry per url, each url under tinygif and pointing
        // at the local server's img path. gifs("a", "b") gives two results.
        StringBuilder results = new StringBuilder();
        for (String url : urls) {
            // A comma goes before every entry but the first.
            results.append(results.length() == 0 ? "" : ",")
                    .append("{\"media\":[{\"tinygif\":{\"url\":\"http://localhost:8089/img/").append(url).append("\"}}]}");
        }
        return "{\"results\":[" + results + "]}";
    }

    private ActivityGif loveGrid() throws InterruptedException {
        // The reply is put in place before setupActivity, because the activity searches for Love
        // as it starts.
        answers.put("/v1/search?q=Love&", gifs("a", "b", "c"));
        ActivityGif activity = Robolectric.setupActivity(ActivityGif.class);
        // The reply arrives asynchronously, so the test polls until all three results are bound.
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 3);
        return activity;
    }

    private static RecyclerView grid(ActivityGif activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void theLoveGridFillsAndATagTapSearchesThatTagInstead() throws Exception {
        ActivityGif activity = loveGrid();
        answers.put("/v1/search?q=Iloveyou&", gifs("d"));
        RecyclerView tags = activity.findViewById(R.id.recycler_view_cat);
        // Scrolls to tag 6 and idles the main looper so its holder is bound before the click.
        tags.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        tags.findViewHolderForAdapterPosition(6).itemView.performClick();
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
        // Exactly one request for the new tag shows that the tap sent a single search.
        assertEquals(1, requested("/v1/search?q=Iloveyou&"));
    }

    @Test
    public void aFailedSearchShowsTheRetryPanelAndRetrySearchesAgain() throws Exception {
        // DROP makes the first search fail, which brings up the retry panel.
        answers.put("/v1/search?q=Love&", DROP);
        ActivityGif activity = Robolectric.setupActivity(ActivityGif.class);
        View panel = activity.findViewById(R.id.lin_retry);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // The reply is swapped in before the retry tap so the second attempt succeeds.
        answers.put("/v1/search?q=Love&", gifs("a", "b"));
        activity.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aGifTapOpensTheSlideshowAtThatGif() throws Exception {
        ActivityGif activity = loveGrid();
        // Waits until row 2's holder is laid out before tapping it.
        waitFor(() -> grid(activity).findViewHolderForAdapterPosition(2) != null);
        grid(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The slideshow is a platform DialogFragment added under the tag slideshow.
        DialogFragment slideshow = (DialogFragment) activity.getFragmentManager().findFragmentByTag("slideshow");
        ViewPager pager = (ViewPager) slideshow.getView();
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages, one per result, opened at the tapped index 2.
        assertEquals(2, pager.getCurrentItem());
    }
}
