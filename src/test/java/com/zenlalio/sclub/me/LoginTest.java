/*
 * Opens login from the Me tab's avatar, reads the security code shown, then submits three times.
 * submit fills the name, password and code and taps login, and waitForToast blocks until that
 * attempt's own toast appears before the next one. The successful attempt finishes the activity.
 * The repository is then checked for the saved name, uid and cookie, and a profile request shows
 * the server knows the user by that cookie.
 */
package com.zenlalio.sclub.me;

import android.content.Intent;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.model.AppRepository;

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
 * Log in from the Me tab. The security code is shown, a wrong password and a wrong code
 * give their toasts, the right ones save the user and build the session cookie the stand-in then
 * knows the user by.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInAfterAWrongPasswordAndAWrongCode() {
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.user_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the avatar leads to LoginActivity before the screen is built from that same
        // intent.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The code is read once and used again for the third attempt, so it must stay valid after
        // the two failed ones.
        String code = AppRun.seccodeShown(login);

        submit(login, ForumServer.USERNAME, "not-" + ForumServer.PASSWORD, code);
        waitForToast(login.getString(R.string.name_pass_err));
        submit(login, ForumServer.USERNAME, ForumServer.PASSWORD, "0000");
        waitForToast(login.getString(R.string.seccode_invalid));
        submit(login, ForumServer.USERNAME, ForumServer.PASSWORD, code);
        // The activity finishing is the sign of a successful login.
        AppRun.waitUntil("login", login::isFinishing);

        assertEquals(login.getString(R.string.login_welcome, ForumServer.USERNAME), ShadowToast.getTextOfLatestToast());
        AppRepository model = App.getAppComponent().getModel();
        assertEquals(ForumServer.USERNAME, model.getUserName());
        assertEquals(String.valueOf(ForumServer.UID), model.getUserUid());
        // The cookie must hold the auth and saltkey values, each under the server's cookie prefix
        // and each ending in a semicolon, in that order.
        assertTrue(model.getCookie(), model.getCookie().matches(ForumServer.COOKIEPRE + "auth=\\w+;" + ForumServer.COOKIEPRE + "saltkey=\\w+;"));
        // A later request with that cookie is the user's: the own profile comes back.
        assertEquals(ForumServer.USERNAME, model.getUserProfile(null).blockingFirst().Variables.getSpace().getUsername());
    }

    /**
     * Sets all three fields on every call, so values from an earlier attempt never carry over.
     */
    private static void submit(LoginActivity login, String name, String password, String code) {
        ((TextView) login.findViewById(R.id.login_name)).setText(name);
        ((TextView) login.findViewById(R.id.login_pas)).setText(password);
        ((TextView) login.findViewById(R.id.value)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static void waitForToast(String text) {
        // Compares the exact text, because an earlier toast stays the latest one until a new one
        // appears.
        AppRun.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
