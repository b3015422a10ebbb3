/*
 * Checks the launcher end to end. It opens on the Status page and requests page 1 of the status
 * category. Shayari and GIF start their activities, Funny and Status each request their first
 * page, and Search shows the search dialog under the tag search.
 */
package com.example.deepak.bmaina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.example.deepak.bmaina.Activity.AcivityCategoryShayri;
import com.example.deepak.bmaina.Activity.ActivityGif;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

    @Test
    public void opensOnTheStatusPageAndEachButtonReachesItsScreen() throws Exception {
        // Every status request gets the same built reply. The grid is then awaited at 11 rows.
        answers.put("/whatsapp_status", WhatsappTest.page(1, 25));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 11);
        assertEquals(1, requested("/whatsapp_status?page=1&category=status"));

        main.findViewById(R.id.btn_shayari).performClick();
        // Robolectric records started activities instead of launching them, so
        // getNextStartedActivity returns the intent each button sent.
        assertEquals(AcivityCategoryShayri.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_gif).performClick();
        assertEquals(ActivityGif.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_funny).performClick();
        // The Funny reply comes from the same status answer; only its request path is counted.
        waitFor(() -> requested("/whatsapp_status?page=1&category=funny") == 1);
        main.findViewById(R.id.btn_status).performClick();
        // A second request for Status shows that the page was rebuilt rather than reused.
        waitFor(() -> requested("/whatsapp_status?page=1&category=status") == 2);
        main.findViewById(R.id.btn_search).performClick();
        // The dialog is added through a posted transaction, so the looper is idled before looking
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("search") instanceof Fragment_Search);
    }
}
