/*
 * Posts a thread with one reply, opens it as the logged-in user and taps the reply row's floor
 * button. Robolectric records the started intent instead of launching it, so the test builds
 * ReplyCzActivity from that intent itself. After the answer is sent, the result is fed back to
 * PostActivity by hand with receiveResult, and PostActivity then reloads and shows a third row.
 * Two more ReplyCzActivity instances are built directly: one gets an ArticleBean under the "data"
 * extra for a floor whose message is only a quote, and one gets no extras at all.
 */
package com.zenlalio.sclub.thread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.QuoteSpan;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.replyCz.ReplyCzActivity;
import com.zenlalio.sclub.model.bean.ArticleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply button of one floor opens the floor's reply screen; the reply sent there
 * carries a quote of that floor and shows, quoted, on the thread page when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyToFloorTest {

    @Test
    public void repliesToAFloorWithItsQuote() {
        String title = "Floor reply " + System.nanoTime();
        // tid is kept so that the hand-made floor further down points at this same thread.
        String tid = AppRun.postThreadWithReplies(ForumServer.FID_HOME, title, "A thread whose first reply gets an answer", 1);
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        PostActivity post = AppRun.openThread(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
        RecyclerView posts = post.findViewById(R.id.recycler_view);
        // The two children are the main post and the one reply. Counting children rather than
        // adapter items also waits for layout, which getChildAt below needs.
        AppRun.waitUntil("reply row", () -> posts.getChildCount() == 2);

        posts.getChildAt(1).findViewById(R.id.reply_cz).performClick();
        // The returned value is null if the tap started nothing for a result, and opened.intent
        // would then throw.
        ShadowActivity.IntentForResult opened = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ReplyCzActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The screen is built from that exact intent, so it gets whatever extras PostActivity put
        // in for the floor.
        ReplyCzActivity reply = Robolectric.buildActivity(ReplyCzActivity.class, opened.intent).setup().get();
        // The title formats replyCz with the sofa string and the floor's author. The floor is row
        // 1, the first reply, which USERNAME2 wrote.
        assertEquals(reply.getString(R.string.replyCz, reply.getString(R.string.sofa), ForumServer.USERNAME2),
                ((TextView) reply.findViewById(R.id.title)).getText().toString());
        assertEquals("Reply 1 of the thread", ((TextView) reply.findViewById(R.id.message)).getText().toString());

        String answer = "Answering the first floor " + System.nanoTime();
        ((TextView) reply.findViewById(R.id.ed_comment)).setText(answer);
        reply.findViewById(R.id.btn_send).performClick();
        // isFinishing turns true once the screen closes after a successful send. The toast and
        // RESULT_OK are checked only after that.
        AppRun.waitUntil("reply sent", reply::isFinishing);
        assertEquals(reply.getString(R.string.reply_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // receiveResult replays the result for the request that opened.intent was started with,
        // passing an empty Intent as data. This is what lets PostActivity react.
        shadowOf(post).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        // The three items are the main post, the first reply and the answer.
        AppRun.waitUntil("the reply in the thread", () -> posts.getAdapter().getItemCount() == 3);
        posts.scrollToPosition(2);
        // findViewHolderForAdapterPosition stays null until row 2 is laid out after the scroll, so
        // it is polled before its text is read.
        AppRun.waitUntil("the reply on the thread page", () -> posts.findViewHolderForAdapterPosition(2) != null);
        Spanned shown = (Spanned) ((TextView) posts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.message)).getText();
        // The answer must come last, after the quote. trim drops the whitespace around the
        // rendered HTML, and the message argument prints the whole text if the check fails.
        assertTrue(shown.toString(), shown.toString().trim().endsWith(answer));
        QuoteSpan quote = shown.getSpans(0, shown.length(), QuoteSpan.class)[0];
        String quoted = shown.subSequence(shown.getSpanStart(quote), shown.getSpanEnd(quote)).toString();
        // The quote must open with the author and " posted at " and must hold the floor's text,
        // which shows the reply carried a quote of the floor and not only the answer.
        assertTrue(quoted, quoted.startsWith(ForumServer.USERNAME2 + " posted at ") && quoted.contains("Reply 1 of the thread"));

        // A floor that is only a quote, its message ending with the quote's </div>, is answered too.
        Bundle quoteOnly = new Bundle();
        // ArticleBean takes its values by position. tid ties this floor to the thread, and the
        // message is a reply_wrap div holding only a blockquote.
        quoteOnly.putSerializable("data", new ArticleBean(1, "1", tid, ForumServer.USERNAME2, "2", "", "2026-12-16 10:00",
                "<div class=\"reply_wrap\"><blockquote>Words said before</blockquote></div>", "3"));
        ReplyCzActivity toQuote = Robolectric.buildActivity(ReplyCzActivity.class, new Intent(post, ReplyCzActivity.class).putExtras(quoteOnly)).setup().get();
        ((TextView) toQuote.findViewById(R.id.ed_comment)).setText("Answering a floor of one quote");
        toQuote.findViewById(R.id.btn_send).performClick();
        // Finishing is the only check here: it shows a floor whose message ends in the quote's
        // closing div can still be answered.
        AppRun.waitUntil("reply to the quote sent", toQuote::isFinishing);
        // Opened without a floor, the screen sends nothing and stays.
        ReplyCzActivity noFloor = Robolectric.buildActivity(ReplyCzActivity.class).setup().get();
        ((TextView) noFloor.findViewById(R.id.ed_comment)).setText("Answering no floor at all");
        noFloor.findViewById(R.id.btn_send).performClick();
        // With no "data" extra, the screen has no floor to answer, and the test expects it to stay
        // open after the click.
        assertFalse(noFloor.isFinishing());
    }
}
