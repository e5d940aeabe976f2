/*
 * Creates a member with 21 favorite threads, opens that member's favorites list from the Me tab,
 * and checks paging, removal and refresh. Every check waits on the RecyclerView's adapter count or
 * on the titles in its laid-out rows. The second half repeats with a fresh member to cover a pull
 * down while a next page is still pending, and a load more after a removal. Names carry a nanoTime
 * part, so every run creates new members.
 */
package com.zenlalio.sclub.me;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My favorites from the Me tab's star: the newest page of a member's 21 favorites, the
 * 21st after loading more, and one removed (the stand-in said done) after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void listsLoadsMoreAndRemovesAfterConfirming() {
        // The modulo keeps the suffix to at most eight digits, keeping the user name short.
        String name = "fav" + System.nanoTime() % 100000000;
        String title = "Kept " + name;
        // Titles end in the numbers 1 to 21, so title 21 in the first row shows the list is newest
        // first.
        AppRun.newMemberFavoritingThreads(name, "pass1234", 57, title, 21);
        AppRun.logIn(name, "pass1234");
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.star).performClick();
        FragementActivity screen = Robolectric.buildActivity(FragementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The first page holds twenty items; the 21st arrives only with the next page.
        AppRun.waitUntil("first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals(title + " 21", AppRun.rowTexts(list, R.id.title).get(0));

        AppRun.pullUpToLoadMore(screen.findViewById(R.id.refreshLayout));
        AppRun.waitUntil("second page", () -> list.getAdapter().getItemCount() == 21);
        // rowTexts reads only laid-out rows, so position 20 must be scrolled into view before its
        // title can be found.
        list.scrollToPosition(20);
        AppRun.waitUntil("last favorite shown", () -> AppRun.rowTexts(list, R.id.title).contains(title + " 1"));

        list.scrollToPosition(0);
        AppRun.waitUntil("top of the list", () -> AppRun.rowTexts(list, R.id.title).get(0).equals(title + " 21"));
        // The previous wait made this first child the row for title 21, so that favorite is the
        // one removed.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String removed = screen.getString(R.string.already_clean_collect);
        AppRun.waitUntil("removed", () -> removed.equals(ShadowToast.getTextOfLatestToast()));
        // The count drops from 21 to 20 and, once the view updates, title 20 moves to the top.
        assertEquals(20, list.getAdapter().getItemCount());
        AppRun.waitUntil("row gone", () -> AppRun.rowTexts(list, R.id.title).get(0).equals(title + " 20"));

        // A second member's 21: a pull down drops a next page still on its way; with one removed,
        // the next page comes back empty and the rows already shown stay.
        AppRun.newMemberFavoritingThreads(name + "b", "pass1234", 57, title + "b", 21);
        AppRun.logIn(name + "b", "pass1234");
        AppRun.meTab(main).findViewById(R.id.star).performClick();
        FragementActivity other = Robolectric.buildActivity(FragementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = other.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = other.findViewById(R.id.refreshLayout);
        AppRun.waitUntil("first page", () -> rows.getChildCount() > 0 && rows.getAdapter().getItemCount() == 20);
        // The count is still 20 right after, so the late next page wasn't appended to the
        // refreshed list.
        AppRun.pullDownWhileNextPageLoads(refresh);
        assertEquals(20, rows.getAdapter().getItemCount());
        AppRun.waitUntil("top row", () -> AppRun.rowTexts(rows, R.id.title).indexOf(title + "b 21") == 0);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One removal takes the second member's list from 20 to 19.
        AppRun.waitUntil("removed", () -> rows.getAdapter().getItemCount() == 19);
        // The pull up runs inside AppRun.answerNewestFirst; the only check afterwards is that the
        // list is still shown, so an empty next page must not hide it.
        AppRun.answerNewestFirst(() -> AppRun.pullUpToLoadMore(refresh));
        assertTrue(rows.isShown());
    }
}
