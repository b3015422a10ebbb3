/*
 * Tests the paged status grid of MainActivity against the mock server. The page method builds JSON
 * pages of ten urls, and answerPages registers three pages of a 25-item category, so a loaded
 * first page shows 10 rows plus a load-more footer, 11 items in all. Scrolling to the footer asks
 * for the next page, and the last page, which reaches the count, shows no footer. A failure,
 * whether a dropped connection or a 404, must show the full retry panel on a first page and the
 * footer's retry button on a later one. A tap on a row opens a slideshow dialog at that item.
 */
package com.example.deepak.bmaina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WhatsappTest extends ServerTestBase {

    /** Page number page of a category of count items, ten a page. */
    static String page(int page, int count) {
        StringBuilder items = new StringBuilder();
        // Indices run from (page-1)*10 up to min(page*10, count)-1; for example, page 3 of 25
        // gives 20 to 24, five items, and a page past the end gives an empty array.
        for (int i = (page - 1) * 10; i < Math.min(page * 10, count); i++) {
            // A comma goes only between items.
            items.append(items.length() == 0 ? "" : ",").append("{\"url\":\"http://localhost:8089/img/").append(i).append("\"}");
        }
        // pageSize and count are sent as quoted strings.
        return "{\"pageSize\":\"10\",\"count\":\"" + count + "\",\"wallpaper\":[" + items + "]}";
    }

    private void answerPages(String category) {
        // Pages of 10, 10 and 5 items cover 25. Each key includes the whole query, so it matches
        // only its own page.
        for (int p = 1; p <= 3; p++) {
            answers.put("/whatsapp_status?page=" + p + "&category=" + category, page(p, 25));
        }
    }

    private MainActivity mainWithFirstPage() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // 11 is ten rows plus the footer, which shows while more pages remain.
        waitFor(() -> grid(main).getAdapter().getItemCount() == 11);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void eachCategoryFillsItsFirstPageWithTheFooter() throws Exception {
        answerPages("status");
        answerPages("funny");
        MainActivity main = mainWithFirstPage();
        // View type 1 at position 10 is the footer; rows are type 0, as the last-page test checks.
        assertEquals(1, grid(main).getAdapter().getItemViewType(10));
        main.findViewById(R.id.btn_funny).performClick();
        waitFor(() -> grid(main).getAdapter().getItemCount() == 11);
        // A single request shows that switching category loads its first page exactly once.
        assertEquals(1, requested("/whatsapp_status?page=1&category=funny"));
    }

    @Test
    public void scrollingLoadsTheNextPagesUpToTheLastWhichHasNoFooter() throws Exception {
        answerPages("status");
        RecyclerView grid = grid(mainWithFirstPage());
        // Scrolling to the footer loads page 2, giving 20 rows plus the footer (21). Page 3 then
        // brings the total to 25, with no footer, because 25 equals the count.
        grid.scrollToPosition(10);
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
        grid.scrollToPosition(20);
        waitFor(() -> grid.getAdapter().getItemCount() == 25);
        assertEquals(0, grid.getAdapter().getItemViewType(24));
        grid.scrollToPosition(24);
        // Two seconds of looper time give any late load the chance to fire; no page 4 request may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, requested("/whatsapp_status?page=4"));
    }

    @Test
    public void aFailedNextPageShowsTheFootersRetryWhichLoadsIt() throws Exception {
        answerPages("status");
        // This is put after answerPages, so it replaces the answer for page 2 with a dropped
        // connection.
        answers.put("/whatsapp_status?page=2&category=status", DROP);
        RecyclerView grid = grid(mainWithFirstPage());
        grid.scrollToPosition(10);
        // The footer's holder is null until it is laid out, hence the null check before its retry
        // view is read.
        waitFor(() -> footerRetry(grid) != null && footerRetry(grid).getVisibility() == View.VISIBLE);
        // The answer is restored before the click, so the retry gets page 2.
        answers.put("/whatsapp_status?page=2&category=status", page(2, 25));
        footerRetry(grid).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
    }

    private static View footerRetry(RecyclerView grid) {
        // Position 10 is the footer while only the first page is loaded.
        RecyclerView.ViewHolder footer = grid.findViewHolderForAdapterPosition(10);
        return footer == null ? null : footer.itemView.findViewById(R.id.loadmore_retry);
    }

    @Test
    public void aFailedFirstPageShowsTheRetryPanel() throws Exception {
        // This is a prefix of every whatsapp_status path, so whichever first page is requested
        // drops.
        answers.put("/whatsapp_status", DROP);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.lin_retry).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSinglePageCategoryEndsWithoutAFooterOrASecondRequest() throws Exception {
        // A count of 10 fills exactly one page, so no footer may appear and page 2 must never be
        // asked for.
        answers.put("/whatsapp_status?page=1&category=status", page(1, 10));
        answers.put("/whatsapp_status?page=1&category=funny", page(1, 10));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int button : new int[]{R.id.btn_status, R.id.btn_funny}) {
            main.findViewById(button).performClick();
            // The wait uses >= 10, so a footer added by mistake still ends it and is caught by the
            // assert below.
            waitFor(() -> grid(main).getAdapter().getItemCount() >= 10);
            grid(main).scrollToPosition(grid(main).getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertEquals(10, grid(main).getAdapter().getItemCount());
        }
        assertEquals(0, requested("/whatsapp_status?page=2"));
    }

    @Test
    public void anHttpErrorOnAFirstOrNextPageShowsItsRetry() throws Exception {
        // Only page 1 of funny is answered. The first page of status therefore gets a 404 and
        // shows the panel, and page 2 of funny gets a 404 and shows the footer's retry.
        answers.put("/whatsapp_status?page=1&category=funny", page(1, 25));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.lin_retry).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_funny).performClick();
        RecyclerView grid = grid(main);
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        grid.scrollToPosition(10);
        waitFor(() -> footerRetry(grid) != null && footerRetry(grid).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTapOpensTheSlideshowAtThatItem() throws Exception {
        answerPages("status");
        RecyclerView grid = grid(mainWithFirstPage());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The slideshow's view is the first child of the dialog's content frame. It holds only the
        // ten loaded rows and opens at the tapped position.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewPager pager = (ViewPager) content.getChildAt(0);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
    }
}
