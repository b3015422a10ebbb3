/*
 * Tests the search dialog opened from the launcher. Matching videos are listed, and a tap plays
 * one in Video_player, whose own list can switch videos. A blank term sets an error and sends
 * nothing. A dropped search shows retry, a retry with no reply fails again with a second toast,
 * and a retry with a reply succeeds.
 */
package com.example.deepak.bmaina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.deepak.bmaina.Activity.Video_player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends ServerTestBase {

    /**
     * Two results in the server's form. The player test taps the second, then the first.
     */
    private static final String VIDEOS = "[{\"title\":\"Old song\",\"video_id\":\"v1\"},{\"title\":\"Old song two\",\"video_id\":\"v2\"}]";

    /** The search dialog as the launcher's Search button opens it. */
    private View openSearch() {
        // The launcher loads the Status page as it starts, so that request needs a reply too.
        answers.put("/whatsapp_status", WhatsappTest.page(1, 25));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's root view is returned so each test can reach its field, list and retry
        // panel.
        return main.getFragmentManager().findFragmentByTag("search").getView();
    }

    private static void search(View root, String term) {
        ((EditText) root.findViewById(R.id.edit_search)).setText(term);
        root.findViewById(R.id.icon_search).performClick();
    }

    @Test
    public void aSearchListsMatchesAndATapPlaysThemInThePlayer() throws Exception {
        // The typed term " old song " is expected to go out trimmed, with its inner space sent as
        // %20.
        answers.put("/search_video?search=old%20song", VIDEOS);
        View root = openSearch();
        search(root, " old song ");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Taps the second result, Old song two.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The player's start is read from the application's record of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Old song two", intent.getStringExtra("title"));
        assertEquals("v2", intent.getStringExtra("youtube_id"));
        // The recorded intent is fed to a real Video_player to check what it loads.
        Video_player player = Robolectric.buildActivity(Video_player.class, intent).setup().get();
        WebView web = player.findViewById(R.id.web_view);
        // What was loaded is checked through the shadow's last url, not over the network.
        assertEquals("https://www.youtube.com/embed/v2", shadowOf(web).getLastLoadedUrl());
        RecyclerView others = player.findViewById(R.id.recycler_view);
        waitFor(() -> others.findViewHolderForAdapterPosition(0) != null);
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping row 0 in the player's own list switches to v1 in the same WebView and retitles
        // the bar.
        assertEquals("https://www.youtube.com/embed/v1", shadowOf(web).getLastLoadedUrl());
        assertEquals("Old song", player.getActionBar().getTitle());
    }

    @Test
    public void anEmptyFieldSetsTheErrorAndSendsNothing() throws Exception {
        View root = openSearch();
        // A spaces-only term counts as empty: it sets the field's error and makes no request.
        search(root, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) root.findViewById(R.id.edit_search)).getError());
        assertEquals(0, requested("/search_video"));
    }

    @Test
    public void aFailedSearchShowsTheRetryPanelAndRetrySearchesAgain() throws Exception {
        answers.put("/search_video?search=song", DROP);
        View root = openSearch();
        search(root, "song");
        View panel = root.findViewById(R.id.lin_retry);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // With the reply removed, the first retry fails too and adds a second toast.
        answers.remove("/search_video?search=song");
        root.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        answers.put("/search_video?search=song", VIDEOS);
        // The third attempt has a reply, so the list fills with both videos and the panel hides.
        root.findViewById(R.id.btn_retry).performClick();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
