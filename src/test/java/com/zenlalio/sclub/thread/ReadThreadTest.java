/*
 * Posts a thread with eleven replies, logs in and opens it from a MainActivity into a
 * PostActivity, then drives that one screen through every step in order. Server work finishes
 * asynchronously, so each step is awaited with AppRun.waitUntil before the next one starts. The
 * toast checks read only the latest toast, so every action must wait for its own, different
 * message before the next click. All checks read the same RecyclerView, whose child views are the
 * bound posts in page order.
 */
package com.zenlalio.sclub.thread;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A thread opened from its row on the home tab: the main post's HTML rendered, the replies,
 * the next page, the read history entry; copy on long press, recommend, favorite, and a reply
 * (an empty one refused with the code's message) that then shows on the thread's last page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadThreadTest {

    @Test
    public void readsPagesCopiesRecommendsFavoritesAndReplies() {
        // The nanoTime suffix keeps the title distinct from other threads, because the thread is
        // opened by title and checked in the read history by title.
        String title = "Paged thread " + System.nanoTime();
        AppRun.postThreadWithReplies(ForumServer.FID_HOME, title, "Some [b]bold words[/b] to start", 11);
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        PostActivity post = AppRun.openThread(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
        RecyclerView posts = post.findViewById(R.id.recycler_view);
        // The first page shows ten rows, fewer than the twelve posts, so the pull-up at the end
        // still has posts to load.
        AppRun.waitUntil("first page", () -> posts.getAdapter().getItemCount() == 10);

        TextView first = posts.getChildAt(0).findViewById(R.id.message);
        assertEquals("Some bold words to start", first.getText().toString());
        Spanned html = (Spanned) first.getText();
        // Index 0 takes the first StyleSpan found, and the range check expects it to cover exactly
        // the words inside [b].
        StyleSpan bold = html.getSpans(0, html.length(), StyleSpan.class)[0];
        assertEquals("bold words", html.subSequence(html.getSpanStart(bold), html.getSpanEnd(bold)).toString());
        // get(0) holds only while this thread is the first history row that loadAll returns.
        assertEquals(title, App.getDaoSession().getReadHistoryDao().loadAll().get(0).getTitle());

        // Row 1 is the first reply. Its long press copies its plain text, and the toast names its
        // author, USERNAME2.
        posts.getChildAt(1).findViewById(R.id.message).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Reply 1 of the thread", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(post.getString(R.string.copy_ready, ForumServer.USERNAME2), ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.btn_recommend).performClick();
        // Recommend is awaited before favorite is clicked, so each success toast is checked
        // against its own click.
        waitForToast(post.getString(R.string.recommend_success));
        post.findViewById(R.id.btn_collect).performClick();
        waitForToast(post.getString(R.string.collect_success));

        TextView comment = post.findViewById(R.id.ed_comment);
        // Nothing has been typed yet, so this send must be refused with no_content.
        comment.requestFocus();
        post.findViewById(R.id.btn_send).performClick();
        waitForToast(post.getString(R.string.no_content));
        String reply = "Thanks for the thread " + System.nanoTime();
        comment.setText(reply);
        post.findViewById(R.id.btn_send).performClick();
        View content = post.findViewById(R.id.refreshLayout);
        // The success toast alone is not enough: the wait also needs the refresh layout visible
        // again before the page is pulled up.
        AppRun.waitUntil("reply sent and thread reloaded", () -> post.getString(R.string.reply_succeed).equals(
                ShadowToast.getTextOfLatestToast()) && content.getVisibility() == View.VISIBLE);
        assertEquals("", comment.getText().toString());

        // 1 + 11 + 1 posts: the second page holds the 11th reply and the new one.
        AppRun.pullUpToLoadMore((SmartRefreshLayout) content);
        // After the pull-up, the count must reach 13: the two new posts are appended to the eleven
        // already shown.
        AppRun.waitUntil("second page", () -> posts.getAdapter().getItemCount() == 13);
        posts.scrollToPosition(12);
        // Binding happens on a later layout pass after the scroll, so the new reply's text is
        // polled for.
        AppRun.waitUntil("last posts shown", () -> AppRun.shows(post, reply));
        assertTrue(AppRun.shows(post, "Reply 11 of the thread"));
    }

    /**
     * Polls until the latest toast equals text. An earlier toast with the same text would pass at
     * once, so consecutive waits use different strings.
     */
    private static void waitForToast(String text) {
        AppRun.waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
