/*
 * Logs in, opens the messages screen from the Me tab, and checks the first page of ten rows, a
 * pull down while the next page is pending, and a load more that brings the list to twelve. rows
 * keeps the first page's texts, so after the refresh the same newest message can be checked at the
 * top.
 */
package com.zenlalio.sclub.me;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.fragment.my.FragementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My messages from the Me tab: the public messages newest first (their HTML shown as
 * text), ten a page, and the rest after loading more.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void listsPublicMessagesAndLoadsMore() {
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.message).performClick();
        FragementActivity screen = Robolectric.buildActivity(FragementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        List<String> rows = AppRun.rowTexts(list, R.id.message);
        assertEquals("New board: Photos, in the Moments section.", rows.get(0));
        // The third row is checked as well, so the order is tested beyond the first row.
        assertEquals("Welcome to the forum! Please read the Forum rules before posting.", rows.get(2));

        // A pull down drops a next page still on its way, and the first page shows again.
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        AppRun.pullDownWhileNextPageLoads(refresh);
        // Requiring the list to be shown with the old top message at index 0 shows the refresh
        // ended on the first page.
        AppRun.waitUntil("refreshed", () -> list.isShown() && AppRun.rowTexts(list, R.id.message).indexOf(rows.get(0)) == 0);

        AppRun.pullUpToLoadMore(refresh);
        // Loading more adds the last two messages, 10 + 2 = 12.
        AppRun.waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        // rowTexts reads only laid-out rows, so the last position is scrolled into view first.
        list.scrollToPosition(11);
        AppRun.waitUntil("oldest message shown", () -> AppRun.rowTexts(list, R.id.message)
                .contains("Weekly notice 9: see the News board for this week's events."));
    }
}
