/*
 * Follows one MainActivity through its Me tab logged out, logged in and logged out again. The same
 * name, logout and avatar views are kept throughout, so each check sees the tab updated in place.
 * Login goes through AppRun.logIn while the activity is stopped, and restart and resume make the
 * tab pick up the saved login, as it would on returning from the login screen.
 */
package com.zenlalio.sclub.me;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab logged out (a prompt to log in, the entries, no logout), logged in through
 * the login screen its avatar opens (name and avatar), and logged out again after the
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsTheUserAfterLoginAndNoneAfterConfirmedLogout() {
        ActivityController<MainActivity> main = AppRun.startMain();
        View me = AppRun.meTab(main.get());
        TextView name = me.findViewById(R.id.user_name);
        View logout = me.findViewById(R.id.btn_logout);
        assertEquals(main.get().getString(R.string.click_to_login), name.getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
        // The entries are matched by their English labels, so this check depends on the default
        // resources.
        assertTrue(AppRun.texts(me).containsAll(Arrays.asList("My favorites", "Messages", "My threads",
                "My footprint", "Settings", "Contact us")));

        me.findViewById(R.id.user_img).performClick();
        // Only the started intent is checked; the login screen itself is never built here.
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Stopping, logging in, then restarting and resuming stands for the trip to the login
        // screen and back.
        main.pause().stop();
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        main.restart().resume();
        assertEquals(ForumServer.USERNAME, name.getText().toString());
        assertEquals(View.VISIBLE, logout.getVisibility());
        ImageView avatar = me.findViewById(R.id.user_img);
        // The avatar loads asynchronously; the wait ends once it is a bitmap 64 pixels wide.
        AppRun.waitUntil("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);

        logout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation the logout button is hidden again, and the name returns to the
        // login prompt.
        AppRun.waitUntil("logged out", () -> logout.getVisibility() == View.GONE);
        assertEquals(main.get().getString(R.string.click_to_login), name.getText().toString());
    }
}
