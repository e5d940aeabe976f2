package com.zenlalio.sclub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlalio.sclub.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import forum.ForumServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the forum stand-in on this machine, the app pointed at it, and waits that let
 * the main looper run while requests are answered.
 */
public final class AppRun {

    public static final ForumServer SERVER = new ForumServer();

    static {
        try {
            SERVER.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sclub.baseUrl", SERVER.baseUrl());
    }

    private AppRun() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The code the login or register screen's code page shows, as a person reads it off. */
    public static String seccodeShown(Activity screen) {
        waitUntil("security code", () -> shadowOf((android.webkit.WebView) screen.findViewById(R.id.seccode_view)).getLastLoadedUrl() != null);
        String url = shadowOf((android.webkit.WebView) screen.findViewById(R.id.seccode_view)).getLastLoadedUrl();
        return SERVER.seccodeFor(Uri.parse(url).getQueryParameter("idhash"));
    }

    /** Logs in on the login screen, as a login-gated action opens it, and waits until it closes. */
    public static void logIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        String code = seccodeShown(login);
        ((TextView) login.findViewById(R.id.login_name)).setText(name);
        ((TextView) login.findViewById(R.id.login_pas)).setText(password);
        ((TextView) login.findViewById(R.id.value)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login of " + name, login::isFinishing);
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        for (String s : texts(activity)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
