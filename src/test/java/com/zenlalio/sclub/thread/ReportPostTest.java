/*
 * Opens a one-reply thread as the logged-in user and taps the reply row's report button, then
 * builds ReportActivity from the started intent. The test builds it because Robolectric does not
 * launch activities itself. The "other" item is chosen first, so a submit with an empty reason
 * field must be refused; the reason is then typed and submitted again. Success is checked three
 * ways: the screen finishes with RESULT_OK, the report toast shows, and the last entry of
 * AppRun.SERVER.reports carries this thread's id, the user's uid and the message.
 */
package com.zenlalio.sclub.thread;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report button of a floor opens the report screen; "other" with no text is refused
 * with the code's message, with a reason it reaches the server's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {

    @Test
    public void reportsAFloorWithAReason() {
        String title = "Reported thread " + System.nanoTime();
        // tid is kept to match it against the report the server received.
        String tid = AppRun.postThreadWithReplies(ForumServer.FID_HOME, title, "A thread with a reply to report", 1);
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        PostActivity post = AppRun.openThread(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
        RecyclerView posts = post.findViewById(R.id.recycler_view);
        // The two rows are the main post and the reply. Row 1 is the one reported.
        AppRun.waitUntil("reply row", () -> posts.getChildCount() == 2);

        posts.getChildAt(1).findViewById(R.id.report).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ReportActivity.class.getName(), opened.intent.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, opened.intent).setup().get();
        TextView other = report.findViewById(R.id.item5);
        // item5 is the "other" choice. Its label is reused below as the first line of the expected
        // message.
        other.performClick();
        report.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("empty reason refused", () -> report.getString(R.string.no_content).equals(ShadowToast.getTextOfLatestToast()));

        String reason = "Off topic " + System.nanoTime();
        ((TextView) report.findViewById(R.id.add_content)).setText(reason);
        report.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("report sent", report::isFinishing);
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The last report is taken, so any earlier entries in the list do not affect the check.
        ForumServer.Report got = AppRun.SERVER.reports.get(AppRun.SERVER.reports.size() - 1);
        assertEquals(Integer.parseInt(tid), got.tid);
        assertEquals(ForumServer.UID, got.uid);
        // The expected message is the chosen item's label, a newline, then the typed reason.
        assertEquals(other.getText() + "\n" + reason, got.message);
    }
}
