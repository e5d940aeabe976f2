/*
 * Drives registration from the Me tab's avatar through the login screen, as a member who is not
 * logged in: four refused submissions, each checked by its error or toast, then one that is
 * accepted. Each submit fills all five fields and taps the button. The server's answers arrive
 * later, so the test waits on the latest toast, or on the screen finishing, rather than checking
 * at once. The accepted registration is then checked in the app's model and in the result that the
 * login screen receives.
 */
package com.zenlalio.sclub.me;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.register.RegisterActivity;
import com.zenlalio.sclub.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register from the login screen: the security code shown, the form's own check (the
 * passwords differ), a taken name and a wrong code refused with their toasts, then the new
 * member registered, saved and logged in, which closes the login screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersAfterTheFormsAndTheServersRefusals() {
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.user_img).performClick();
        // With no one logged in, the avatar starts the login screen, which is built from the
        // intent Robolectric recorded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_menu).performClick();
        // The register screen is started for a result, so that its result can be handed back to
        // the login screen at the end.
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
        String code = AppRun.seccodeShown(register);
        // nanoTime modulo 100000000 leaves at most eight digits, so the name has at most eleven
        // characters, inside the three to fifteen the form allows, and it changes from run to run.
        String name = "reg" + System.nanoTime() % 100000000;

        // The passwords differ, so the form marks the second password field and shows its
        // check-all toast; both are checked at once.
        submit(register, name, "pass1234", "pass4321", code, name + "@example.com");
        assertEquals(register.getString(R.string.pass_not_same), ((EditText) register.findViewById(R.id.ed_password2)).getError().toString());
        assertEquals(register.getString(R.string.check_all), ShadowToast.getTextOfLatestToast());
        // Each of these three keeps the other fields valid and changes one thing the server
        // refuses: a name already taken, a mail address already used, a wrong code.
        submit(register, ForumServer.USERNAME, "pass1234", "pass1234", code, name + "@example.com");
        waitForToast(register.getString(R.string.register_error_name_repeat));
        submit(register, name, "pass1234", "pass1234", code, ForumServer.EMAIL);
        waitForToast(register.getString(R.string.register_error_email));
        submit(register, name, "pass1234", "pass1234", "0000", name + "@example.com");
        waitForToast(register.getString(R.string.seccode_invalid));
        submit(register, name, "pass1234", "pass1234", code, name + "@example.com");
        // Only the accepted registration finishes the screen, so waiting on that is what shows it
        // went through.
        AppRun.waitUntil("registered", register::isFinishing);

        assertEquals(register.getString(R.string.register_welcome, name), ShadowToast.getTextOfLatestToast());
        assertEquals(name, App.getAppComponent().getModel().getUserName());
        // The profile fetched through the model must carry the new name too, so the member is
        // logged in and not only stored.
        assertEquals(name, App.getAppComponent().getModel().getUserProfile(null).blockingFirst().Variables.getSpace().getUsername());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The result is handed to the login screen by hand, since the two screens run apart here;
        // RESULT_OK is what makes it finish.
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
    }

    /**
     * Sets every field, even those the case keeps the same, so each submission stands alone
     * whatever the previous one left.
     */
    private static void submit(RegisterActivity register, String name, String password, String password2, String code, String email) {
        ((EditText) register.findViewById(R.id.ed_username)).setText(name);
        ((EditText) register.findViewById(R.id.ed_password)).setText(password);
        ((EditText) register.findViewById(R.id.ed_password2)).setText(password2);
        ((EditText) register.findViewById(R.id.ed_email)).setText(email);
        ((EditText) register.findViewById(R.id.ed_value)).setText(code);
        // Taps are apart in time: the button's guard against double taps lets the next one through.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.btn_register).performClick();
    }

    private static void waitForToast(String text) {
        // Polls the latest toast, so a toast with other text from an earlier submission does not
        // pass.
        AppRun.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
