/*
 * Opens the forgot-password screen through the Me tab and the login screen. It first checks that
 * the form refuses a malformed address on the spot, then submits a valid one and checks that the
 * server recorded exactly one reset, for the test member's uid. The waits keep the order: the
 * lost-password page must have set the saltkey cookie before the real submit. The reset count is
 * read just before that submit, so only its own request is counted.
 */
package com.zenlalio.sclub.me;

import android.widget.EditText;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.forget_password.ForgetPWActivity;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password from the login screen: a malformed mail address refused by the form,
 * then the reset request sent with the lost-password page's cookie and formhash, which the
 * stand-in accepts for the member and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void sendsTheResetRequestWithTheLostPasswordCookie() {
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.user_img).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        ForgetPWActivity forget = Robolectric.buildActivity(ForgetPWActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        EditText email = forget.findViewById(R.id.ed_email);
        ((EditText) forget.findViewById(R.id.ed_username)).setText(ForumServer.USERNAME);
        // The address has no "@", so the field error is set at once, with no request.
        email.setText("tester.example.com");
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals(forget.getString(R.string.email_add_err), email.getError().toString());

        // The saltkey cookie is filled once the lost-password page has loaded; the reset request
        // depends on it.
        AppRun.waitUntil("lost-password page", () -> !App.getAppComponent().getModel().getCookieSaltkeyV2().isEmpty());
        // Lets a little over 200 ms of wall-clock time pass between the two submits; the wait
        // checks nothing but the clock.
        long typed = System.currentTimeMillis() + 200;
        AppRun.waitUntil("the address typed again", () -> System.currentTimeMillis() > typed);
        // Reset records already on the server are counted so the check below ignores them.
        int before = AppRun.SERVER.passwordResets.size();
        email.setText(ForumServer.EMAIL);
        forget.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("answer", () -> ShadowToast.getTextOfLatestToast() != null);

        // The toast text is passed as the failure message, so a wrong answer shows what came back.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Email"));
        assertEquals(before + 1, AppRun.SERVER.passwordResets.size());
        // The new record sits at index before and holds the member's uid.
        assertEquals(ForumServer.UID, (int) AppRun.SERVER.passwordResets.get(before));
    }
}
