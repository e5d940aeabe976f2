/*
 * Follows a new thread from its editor to the forum list and on to the post screen, with the
 * gallery, permissions and login set up first. Each step that waits on the server or on loading is
 * polled with AppRun.waitUntil: the upload, the publishing and the picture in the post. Each step
 * that opens a screen is followed by building that screen from the intent the previous one
 * started. The helpers reach the moments tab's page, open a forum by its chip, tap an item in a
 * popup and find a loaded picture in a post's text.
 */
package com.zenlalio.sclub.thread;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new thread from the moments tab's button: the forum chosen in the drop-down list, an
 * empty title refused with the code's message, a smiley, a picture from the gallery (compressed,
 * uploaded, its aid put in the text), publish; the thread then shows in that forum's list, with
 * its picture and smiley, and opened from there its post shows the picture itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NewThreadTest {

    @Test
    public void postsAThreadWithASmileyAndAPictureIntoTheChosenForum() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that camera and storage requests do not stop the picture step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        // Registers a gallery activity that answers ACTION_GET_CONTENT for images, so the package
        // manager finds one for the editor's picking intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        // Posting needs a logged-in member.
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);

        // The member has looked at the Photos forum before, then uses the moments tab's button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chips = momentsTab(main).findViewById(R.id.rcv_quick_entry);
        // The chip list is kept to reopen the same forum at the end; chips are found by their
        // text.
        PostListActivity photos = openForum(main, chips, "Photos");
        AppRun.waitUntil("Photos threads", () -> AppRun.shows(photos, "Sunset"));
        momentsTab(main).findViewById(R.id.btn).performClick();
        NewThreadActivity editor = Robolectric.buildActivity(NewThreadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        editor.findViewById(R.id.tv_select_forum).performClick();
        // Item 1 of the forum popup is taken; the check below shows that it is Photos.
        pick(shadowOf(app).getLatestPopupWindow().getContentView(), 1);
        assertEquals("Photos", ((TextView) editor.findViewById(R.id.tv_select_forum)).getText().toString());
        editor.findViewById(R.id.menu).performClick();
        // The title is still empty, so publishing is refused with the editor's message.
        AppRun.waitUntil("empty title refused", () -> editor.getString(R.string.topic_null_err).equals(ShadowToast.getTextOfLatestToast()));

        String title = "New photo thread " + System.nanoTime();
        ((TextView) editor.findViewById(R.id.ed_title)).setText(title);
        EditText content = editor.findViewById(R.id.ed_content);
        content.setText("Look at this picture ");
        // The cursor goes to the end, where the smiley is inserted.
        content.setSelection(content.length());
        editor.findViewById(R.id.action_emotion).performClick();
        pick(shadowOf(app).getLatestPopupWindow().getContentView(), 0);
        // Item 0 of the smiley popup adds :) at the cursor.
        assertEquals("Look at this picture :)", content.getText().toString());

        File jpeg = new File(app.getFilesDir(), "picked.jpg");
        BufferedImage image = new BufferedImage(800, 480, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(new Color(0xd04020));
        paint.fillRect(0, 0, 800, 480);
        // An 800 by 480 picture in one colour, so its colour can still be checked after
        // compression and upload.
        ImageIO.write(image, "jpg", jpeg);
        editor.findViewById(R.id.action_insert_photo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser's result is sent back as if the gallery had returned the file's Uri.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        AppRun.waitUntil("picture uploaded", () -> editor.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the text holds the smiley and then the attachment number between
        // attachimg tags, with whitespace allowed around it.
        assertTrue(content.getText().toString(), content.getText().toString().matches("(?s)Look at this picture :\\)\\s*\\[attachimg]\\d+\\[/attachimg]\\s*"));
        // Its preview in the editor is decoded no wider than the screen, not at the picture's full size.
        ImageSpan[] spans = content.getText().getSpans(0, content.length(), ImageSpan.class);
        // The last image span is taken as the picture's preview.
        Bitmap preview = ((BitmapDrawable) spans[spans.length - 1].getDrawable()).getBitmap();
        assertTrue(preview.getWidth() + "px", preview.getWidth() <= app.getResources().getDisplayMetrics().widthPixels);

        // With title, forum and content set, the same button now publishes.
        editor.findViewById(R.id.menu).performClick();
        AppRun.waitUntil("thread posted", editor::isFinishing);
        assertEquals(editor.getString(R.string.post_succeed), ShadowToast.getTextOfLatestToast());

        PostListActivity list = openForum(main, chips, "Photos");
        RecyclerView threads = list.findViewById(R.id.recycler_view);
        AppRun.waitUntil("new thread in the Photos list", () -> AppRun.texts(threads).contains(title));
        // The newest thread is the first row; its content shows the text without the attachment
        // tag.
        View row = threads.getChildAt(0);
        assertEquals(title, ((TextView) row.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Look at this picture :)", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertNotNull(row.findViewById(R.id.article_img));

        // Opened from the list, the thread's post shows the picture, scaled down to the text's width.
        AppRun.tapRow(threads, title);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView posts = post.findViewById(R.id.recycler_view);
        // The posts load first and the picture after them, so the wait covers both.
        AppRun.waitUntil("picture in the post", () -> posts.getChildCount() > 0 && picture(posts.getChildAt(0)) != null);
        Drawable shown = picture(posts.getChildAt(0));
        TextView message = posts.getChildAt(0).findViewById(R.id.message);
        // The text's inner width is the TextView's width minus its padding.
        int textWidth = message.getWidth() - message.getPaddingLeft() - message.getPaddingRight();
        // The picture is scaled to the text width with the 800:480 ratio kept: at a width of 400
        // the bounds would be 400 by 240.
        assertEquals(new Rect(0, 0, textWidth, textWidth * 480 / 800), shown.getBounds());
        int pixel = ((BitmapDrawable) shown.getCurrent()).getBitmap().getPixel(400, 240);
        // Red, green and blue are shifted out of the pixel and their differences from d0, 40 and
        // 20 are summed; a total under 24 allows for JPEG drift.
        assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> 16 & 0xff) - 0xd0) + Math.abs((pixel >> 8 & 0xff) - 0x40)
                + Math.abs((pixel & 0xff) - 0x20) < 24);
    }

    /** The picture in a post's text once it is loaded, or null while it shows none. */
    private static Drawable picture(View postRow) {
        // The message text is cast to Spanned, the form that carries image spans.
        Spanned text = (Spanned) ((TextView) postRow.findViewById(R.id.message)).getText();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            // Until the picture has loaded, the span's drawable currently shows something other
            // than a bitmap, so it does not count.
            if (span.getDrawable().getCurrent() instanceof BitmapDrawable) {
                return span.getDrawable();
            }
        }
        return null;
    }

    private static View momentsTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(1);
        AppRun.waitUntil("moments tab", () -> ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 1);
        // The fragment is found by type among the activity's support fragments; if none is there,
        // the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no moments page");
    }

    private static PostListActivity openForum(MainActivity main, RecyclerView chips, String name) {
        // The chips load asynchronously, hence the wait for the name before tapping it.
        AppRun.waitUntil(name + " chip", () -> AppRun.texts(chips).contains(name));
        AppRun.tapRow(chips, name);
        return Robolectric.buildActivity(PostListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the item at position in a popup's list or grid. */
    private static void pick(View popupContent, int position) {
        AdapterView<?> items = (AdapterView<?>) popupContent;
        // Popup items are laid out later, so the wait needs a child at the position; the position
        // also serves as the item id.
        AppRun.waitUntil("popup items", () -> items.getChildCount() > position);
        items.performItemClick(items.getChildAt(position), position, position);
    }
}
