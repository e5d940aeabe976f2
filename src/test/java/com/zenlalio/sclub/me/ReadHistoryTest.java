/*
 * Posts two threads with unique titles and opens them in the order first, second, first. It then
 * opens the footprint screen and checks that each thread is listed once, newest first. A row opens
 * its thread, one row is deleted after a confirmation, and clear all is confirmed. Checks use the
 * RecyclerView's laid-out children and the ReadHistoryDao row count, so the list and the table
 * must agree at the end.
 */
package com.zenlalio.sclub.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.fragment.my.FragementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two threads read, then the first again, then Me, footprint: each listed once, newest
 * first; a row opens its thread; one deleted with confirmation is gone; clear all (with
 * confirmation) empties the list and the table.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {

    @Test
    public void listsOpensDeletesAndClearsReadThreads() {
        // Each title takes its own nanoTime, so the two differ from each other and from earlier
        // runs.
        String first = "History one " + System.nanoTime(), second = "History two " + System.nanoTime();
        AppRun.postThreadWithReplies(ForumServer.FID_HOME, first, "The first thread read in this test", 0);
        AppRun.postThreadWithReplies(ForumServer.FID_HOME, second, "The second thread read in this test", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.openThread(main, first);
        AppRun.openThread(main, second);
        // Reading the first thread again must move it to the top, not add a second row.
        AppRun.openThread(main, first);

        AppRun.meTab(main).findViewById(R.id.my_footprint).performClick();
        Intent footprint = shadowOf(main).getNextStartedActivity();
        // The footprint row must send TYPE 4; the screen is then built from that same intent.
        assertEquals(4, footprint.getIntExtra("TYPE", 0));
        FragementActivity history = Robolectric.buildActivity(FragementActivity.class, footprint).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        AppRun.waitUntil("history list", () -> list.getChildCount() == 2);
        // first comes before second, newest first, because it was read last.
        assertEquals(Arrays.asList(first, second), AppRun.rowTexts(list, R.id.title));

        // The title of the row opened is kept, so the delete checks below hold whichever thread
        // was in the first row.
        String opened = AppRun.rowTexts(list, R.id.title).get(0);
        list.getChildAt(0).findViewById(R.id.main_item_btn_item).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // The thread screen is built from the intent the history row recorded.
        PostActivity post = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        AppRun.waitUntil("thread from history", () -> AppRun.shows(post, opened));

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("one deleted", () -> list.getChildCount() == 1);
        assertEquals(history.getString(R.string.already_clean_history), ShadowToast.getTextOfLatestToast());
        // Whatever was in the first row is gone, so the other title is the one left.
        assertEquals(opened.equals(first) ? second : first, AppRun.rowTexts(list, R.id.title).get(0));

        // The clear-all button lives in the fragment hosted in container, so it is reached through
        // the fragment manager.
        history.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("all cleared", () -> list.getChildCount() == 0);
        // A zero count shows that clearing empties the table as well as the list.
        assertEquals(0, App.getDaoSession().getReadHistoryDao().count());
    }
}
