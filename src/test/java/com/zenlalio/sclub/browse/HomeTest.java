/*
 * Drives the home tab of a freshly started MainActivity against the test forum server. After the
 * banner, the three quick forums and five threads have loaded, it posts new threads on the server,
 * pulls down while a next page is still loading, and checks that the refreshed list and banner
 * replace the old ones while a late page is dropped. It then pulls up for a second page and checks
 * that the two pages join without duplicates. Finally, taps are checked through the next started
 * Intent; page is shared with the other tab tests to find a fragment's view by type.
 */
package com.zenlalio.sclub.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.fragment.home.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forum.ForumServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, as the app opens on it: the banner from the hot list, the three quick
 * forums and the newest threads; pull to refresh, load more; tapping a thread, the banner or a
 * forum opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsBannerQuickForumsAndNewestThreadsAndOpensThem() {
        MainActivity main = AppRun.startMain().get();
        View home = page(main, HomePageFragment.class);
        RecyclerView forums = home.findViewById(R.id.rcv_quick_entry);
        RecyclerView threads = home.findViewById(R.id.rcv_forum_post);
        View banner = home.findViewById(R.id.banner);
        // All three parts load asynchronously, so the wait covers five thread rows, three forum
        // rows and the banner text together.
        AppRun.waitUntil("home loaded", () -> threads.getChildCount() == 5 && forums.getChildCount() == 3
                && AppRun.texts(banner).contains("Night market"));
        assertEquals(Arrays.asList("News", "Help", "Share"), AppRun.rowTexts(forums, R.id.title));
        assertEquals("Forum rules", AppRun.rowTexts(threads, R.id.article_title).get(0));
        // The banner's first child is the picture pager; its adapter count is the number of hot
        // threads with pictures.
        ViewPager pictures = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(3, pictures.getAdapter().getCount());

        // A thread posted meanwhile shows after a pull down; a pull up adds the server's next page.
        // The pull down drops a next page still on its way; a hot thread without pictures gets no
        // banner, the others keep theirs.
        String title = "Home refresh " + System.nanoTime();
        AppRun.postThreads(ForumServer.FID_HOME, title, 1);
        AppRun.postThreads(ForumServer.FID_BANNER, title + " hot", 1);
        // The old adapter is kept so the wait below can tell the banner was rebuilt, not merely
        // redrawn.
        PagerAdapter shown = pictures.getAdapter();
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        AppRun.pullDownWhileNextPageLoads(refresh);
        AppRun.waitUntil("refreshed", () -> AppRun.rowTexts(threads, R.id.article_title).contains(title + " 1")
                && pictures.getAdapter() != shown);
        // The new hot thread has no pictures, so the rebuilt banner still holds exactly the three
        // it had.
        assertEquals(3, pictures.getAdapter().getCount());
        List<String> firstPage = AppRun.rowTexts(threads, R.id.article_title);
        assertEquals(5, firstPage.size());
        AppRun.pullUpToLoadMore(refresh);
        AppRun.waitUntil("next page", () -> threads.getChildCount() > 5);
        List<String> both = AppRun.rowTexts(threads, R.id.article_title);
        // The second page is appended after the first five rows, which stay in place and in order.
        assertEquals(firstPage, both.subList(0, 5));
        // Equal sizes of the list and its set mean no thread appears twice across the two pages.
        assertEquals(both.size(), new HashSet<>(both).size());

        // Taps: a thread and the banner open the thread, a quick forum opens its thread list.
        threads.getChildAt(1).performClick();
        assertOpensThread(main, both.get(1));
        // Taps the picture currently in view; the expected thread shows that picture is the "Night
        // market" one.
        pictures.getChildAt(pictures.getCurrentItem()).performClick();
        assertOpensThread(main, "Night market");
        forums.getChildAt(1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), list.getComponent().getClassName());
        // The second quick forum, "Help", carries fid 53 as a string extra.
        assertEquals("53", list.getStringExtra("fid"));
        assertEquals("Help", list.getStringExtra("name"));
    }

    /**
     * Takes the Intent the activity last started, builds a PostActivity from it, and waits until
     * the thread's subject appears, so the Intent carries enough to load that thread.
     */
    private static void assertOpensThread(MainActivity main, String subject) {
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), open.getComponent().getClassName());
        PostActivity post = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        AppRun.waitUntil("thread " + subject, () -> AppRun.shows(post, subject));
    }

    /**
     * Returns the view of the first attached support fragment of the given type, or fails the test
     * if none is attached.
     */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
