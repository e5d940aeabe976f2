/*
 * Posts twenty threads and then one more, logs in as the second member and opens My threads from
 * the Me tab. The title carries nanoTime, so only this run's threads match; the single newest one
 * is looked up as the title followed by " 1". After its row is checked, a pull down is made while
 * the next page is still loading, and the newest thread must lead the list again.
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

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My threads from the Me tab: the logged-in member's own threads, among them one just
 * posted, with its forum and reply count.
 */
@RunWith(RobolectricTestRunner.class)
public class UserThreadsTest {

    @Test
    public void listsTheMembersOwnThreads() {
        String title = "Own thread " + System.nanoTime();
        AppRun.postThreads(57, title + " older", 20);
        AppRun.postThreads(57, title, 1);
        AppRun.logIn(ForumServer.USERNAME2, ForumServer.PASSWORD2);
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.post).performClick();
        FragementActivity screen = Robolectric.buildActivity(FragementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.shows(screen, screen.getString(R.string.post)));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitUntil("own thread", () -> AppRun.rowTexts(list, R.id.title).contains(title + " 1"));

        // The row index found among the titles is reused in the forum-name and reply-count lists,
        // which line up with the titles row by row.
        int row = AppRun.rowTexts(list, R.id.title).indexOf(title + " 1");
        assertEquals("Chat", AppRun.rowTexts(list, R.id.forum_name).get(row));
        // The thread was just posted, so it has no replies yet.
        assertEquals("0", AppRun.rowTexts(list, R.id.reply_count).get(row));

        // A pull down drops a next page still on its way, and the newest thread leads again.
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        AppRun.pullDownWhileNextPageLoads(refresh);
        // Index 0 means the list starts again from its newest thread after the refresh.
        AppRun.waitUntil("refreshed", () -> list.isShown() && AppRun.rowTexts(list, R.id.title).indexOf(title + " 1") == 0);
    }
}
