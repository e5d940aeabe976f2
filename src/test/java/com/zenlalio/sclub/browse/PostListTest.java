/*
 * Opens the General forum's thread list from the plate tab and checks its two tabs, paging, a
 * stale-response case and login gating. Four fresh threads are posted first so they land on the
 * first page of ten, ordered by last post. The digest tab must show just its two threads. Then
 * AppRun.answerNewestFirst makes a pending next page arrive after the digest list, and the digest
 * list must survive it. The new-thread button opens the login screen first, and after logIn opens
 * the editor with this forum's fid and path.
 */
package com.zenlalio.sclub.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.fragment.Forums.ForumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forum's thread list, opened from the plate tab: the "all" tab lists by last post and
 * loads the next page on a pull up, the digest tab lists the digest threads only; the new-thread
 * button asks for a login first, then opens the editor for this forum.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListTest {

    @Test
    public void threadListSortsLoadsMoreAndGatesNewThreadOnLogin() {
        String title = "List " + System.nanoTime();
        // FID_HOME is the forum listed as General, as the fid and path the editor receives at the
        // end show.
        AppRun.postThreads(ForumServer.FID_HOME, title, 4);
        MainActivity main = AppRun.startMain().get();
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(2);
        RecyclerView index = HomeTest.page(main, ForumFragment.class).findViewById(R.id.recycler_view);
        // Only the first row is needed, so the wait stops as soon as any row is bound.
        AppRun.waitUntil("forum index", () -> index.getChildCount() > 0);
        AppRun.tapRow(index, "General");
        // The list screen is built from the Intent the tap started, so the extras it reads are
        // those the plate tab sent.
        PostListActivity screen = Robolectric.buildActivity(PostListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView threads = screen.findViewById(R.id.recycler_view);

        // All, by last post: the newest threads first, the old sticky rules not on top.
        AppRun.waitUntil("threads", () -> threads.getChildCount() == 10);
        List<String> firstPage = AppRun.rowTexts(threads, R.id.article_title);
        assertTrue(firstPage.containsAll(Arrays.asList(title + " 1", title + " 2", title + " 3", title + " 4")));
        // Sorting by last post puts the fresh threads above the older sticky "Forum rules".
        assertNotEquals("Forum rules", firstPage.get(0));
        AppRun.pullUpToLoadMore(screen.findViewById(R.id.refreshLayout));
        AppRun.waitUntil("next page", () -> threads.getChildCount() > 10);
        List<String> both = AppRun.rowTexts(threads, R.id.article_title);
        assertEquals(firstPage, both.subList(0, 10));
        assertEquals(both.size(), new HashSet<>(both).size());

        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        AppRun.waitUntil("digest", () -> threads.getChildCount() == 2);
        assertEquals(Arrays.asList("Forum rules", "Tips for new members"), AppRun.rowTexts(threads, R.id.article_title));

        // A tab picked while the next page is still on its way, which then comes in last: that late
        // page is not shown as the new tab's list.
        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(0).select();
        // Back on the all tab, a full first page must load before the race below is set up.
        AppRun.waitUntil("all again", () -> threads.getChildCount() == 10);
        // Inside this block, requests are answered newest first. The load-more request therefore
        // comes back after the digest request, and its page must not replace the digest list.
        AppRun.answerNewestFirst(() -> {
            AppRun.pullUpToLoadMore(screen.findViewById(R.id.refreshLayout));
            ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        });
        AppRun.waitUntil("digest again", () -> threads.getChildCount() == 2);
        assertEquals(Arrays.asList("Forum rules", "Tips for new members"), AppRun.rowTexts(threads, R.id.article_title));

        AppRun.tap(screen.findViewById(R.id.new_topic));
        // Logged out, the new-topic button leads to the login screen instead of the editor.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        AppRun.tap(screen.findViewById(R.id.new_topic));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewThreadActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(String.valueOf(ForumServer.FID_HOME), editor.getStringExtra("fid"));
        // The editor's path is the parent category and forum name joined with " > ".
        assertEquals("Community > General", editor.getStringExtra("path"));
    }
}
