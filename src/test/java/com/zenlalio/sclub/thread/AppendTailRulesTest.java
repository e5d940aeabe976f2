/*
 * Calls PostActivity.appendTail with the application as context and sets the two tail preferences
 * directly in the default shared preferences. The first test runs with no tail settings, so only
 * the padding shows. The second switches the setting_show_tail flag and the setting_user_tail text
 * on and off in turn.
 */
package com.zenlalio.sclub.thread;

import android.app.Application;
import android.preference.PreferenceManager;

import com.zenlalio.sclub.activity.post.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The rules PostActivity.appendTail applies to every reply text: padding of short content to at
 * least 14 UTF-8 bytes, and the member's tail from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendTailRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void padsContentUnderThirteenBytesWithSpacesUpToFourteen() {
        // In bytes: ok is 2, so 12 spaces bring it to 14; the single escaped character gets 11, so
        // it counts as 3; twelve bytes gets 2; thirteen byte, at 13, is left alone; an empty
        // string gets 14.
        assertEquals("ok" + spaces(12), PostActivity.appendTail(app, "ok"));
        assertEquals("\u597d" + spaces(11), PostActivity.appendTail(app, "\u597d"));
        assertEquals("twelve bytes" + spaces(2), PostActivity.appendTail(app, "twelve bytes"));
        assertEquals("thirteen byte", PostActivity.appendTail(app, "thirteen byte"));
        assertEquals(spaces(14), PostActivity.appendTail(app, ""));
    }

    @Test
    public void addsTheTrimmedTailAfterFiveSpacesOnlyWhenSwitchedOn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("setting_user_tail", " from my phone ").apply();
        // The tail text alone adds nothing while the switch is off.
        assertEquals("A reply long enough", PostActivity.appendTail(app, "A reply long enough"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("setting_show_tail", true).apply();
        assertEquals("A reply long enough     from my phone", PostActivity.appendTail(app, "A reply long enough"));
        // The padding is counted from the content alone, so a short reply gets both.
        assertEquals("hi     from my phone" + spaces(12), PostActivity.appendTail(app, "hi"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("setting_user_tail").apply();
        // With the switch on but no tail text, nothing is added.
        assertEquals("A reply long enough", PostActivity.appendTail(app, "A reply long enough"));
    }

    private static String spaces(int n) {
        // A new char array is filled with zero chars, and each one is replaced by a space.
        return new String(new char[n]).replace('\0', ' ');
    }
}
