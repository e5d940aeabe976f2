/*
 * Drives the moments tab: it posts ten threads to the moments forum, starts MainActivity and
 * switches to the tab. It waits for the two forum chips and a full first page of ten threads, then
 * checks a pull down with a next page still loading and a pull up that appends without duplicates.
 * Login state gates the buttons. Logged out, the new-thread button starts nothing and the avatar
 * opens the login screen. After AppRun.logIn, the same button opens the editor with the chip
 * forums as choices and the avatar opens the user's own profile.
 */
package com.zenlalio.sclub.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;
import com.zenlalio.sclub.model.bean.ForumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The moments tab: the moments category's forums as chips and the moments forum's threads;
 * pull to refresh, load more; the new-thread button does nothing logged out and opens the editor
 * with those forums logged in; the avatar opens the login screen, then the own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    @Test
    public void momentsShowsForumsAndThreadsAndGatesNewThreadOnLogin() {
        // A unique title, so rows left from other runs against the same server cannot satisfy the
        // checks.
        String title = "Moment " + System.nanoTime();
        // Posting ten before the start makes them fill the first page of ten.
        AppRun.postThreads(ForumServer.FID_MOMENTS, title, 10);
        MainActivity main = AppRun.startMain().get();
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(1);
        View moments = HomeTest.page(main, MomentsFragment.class);
        RecyclerView forums = moments.findViewById(R.id.rcv_quick_entry);
        RecyclerView threads = moments.findViewById(R.id.rcv_forum_post);
        // Ten thread rows and two chips mark a complete first load.
        AppRun.waitUntil("moments loaded", () -> threads.getChildCount() == 10 && forums.getChildCount() == 2);
        assertEquals(Arrays.asList("Moments", "Photos"), AppRun.rowTexts(forums, R.id.title));
        assertTrue(AppRun.rowTexts(threads, R.id.article_title).contains(title + " 10"));

        // A thread posted meanwhile shows after a pull down; a pull up adds the server's next page.
        // The pull down drops a next page still on its way.
        AppRun.postThreads(ForumServer.FID_MOMENTS, title + " new", 1);
        SmartRefreshLayout refresh = moments.findViewById(R.id.refreshLayout);
        AppRun.pullDownWhileNextPageLoads(refresh);
        AppRun.waitUntil("refreshed", () -> AppRun.rowTexts(threads, R.id.article_title).contains(title + " new 1"));
        List<String> firstPage = AppRun.rowTexts(threads, R.id.article_title);
        // A refresh replaces the list with the first page again; it does not grow past ten.
        assertEquals(10, firstPage.size());
        AppRun.pullUpToLoadMore(refresh);
        AppRun.waitUntil("next page", () -> threads.getChildCount() > 10);
        List<String> both = AppRun.rowTexts(threads, R.id.article_title);
        assertEquals(firstPage, both.subList(0, 10));
        assertEquals(both.size(), new HashSet<>(both).size());

        // Logged out: the new-thread button does nothing, the avatar asks for a login.
        AppRun.tap(moments.findViewById(R.id.btn));
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRun.tap(moments.findViewById(R.id.img));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        AppRun.tap(moments.findViewById(R.id.btn));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(NewThreadActivity.class.getName(), editor.getComponent().getClassName());
        // The extra is read back as the serialized list the editor receives; the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        List<ForumBean> choices = (List<ForumBean>) editor.getSerializableExtra("list");
        // The choices follow the chips' order: the moments forum first, then Photos.
        assertEquals(ForumServer.FID_MOMENTS, choices.get(0).fid);
        assertEquals("Photos", choices.get(1).name);
        AppRun.tap(moments.findViewById(R.id.img));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ForumServer.USERNAME, profile.getStringExtra("username"));
        // The uid travels as a string extra, hence the comparison with String.valueOf.
        assertEquals(String.valueOf(ForumServer.UID), profile.getStringExtra("uid"));
    }
}
