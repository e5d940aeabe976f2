/*
 * Switches to the plate tab and reads the forum index, where each row's first text is either a
 * category header or a forum name. Seven rows give two headers and five forums, with the site,
 * moments and hidden categories left out. Tapping a forum row starts PostListActivity with its
 * fid, name and parent category.
 */
package com.zenlalio.sclub.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.fragment.Forums.ForumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plate tab shows the forum index as category headers, each followed by its forums
 * (the site, moments and hidden categories left out); tapping a forum opens its thread list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateTest {

    @Test
    public void plateShowsCategoriesWithTheirForumsAndOpensOne() {
        MainActivity main = AppRun.startMain().get();
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(2);
        RecyclerView index = HomeTest.page(main, ForumFragment.class).findViewById(R.id.recycler_view);
        // Seven rows means the index is fully bound; the count includes the two header rows.
        AppRun.waitUntil("forum index", () -> index.getChildCount() == 7);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < index.getChildCount(); i++) {
            rows.add(AppRun.texts(index.getChildAt(i)).get(0));
        }
        assertEquals(Arrays.asList("Community", "General", "News", "Help", "Share", "Off topic", "Chat"), rows);
        // Row 2 is the first forum under a header; its second text is a thread count, matched
        // loosely because the count changes as tests post threads.
        assertTrue(AppRun.texts(index.getChildAt(2)).get(1).matches("Threads: \\d+"));

        AppRun.tapRow(index, "News");
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("52", list.getStringExtra("fid"));
        assertEquals("News", list.getStringExtra("name"));
        // The parent extra is the header the forum is listed under.
        assertEquals("Community", list.getStringExtra("parent"));
    }
}
