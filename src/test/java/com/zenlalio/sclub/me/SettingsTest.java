/*
 * Opens the settings screen from the Me tab and works its four preference rows in order by tapping
 * them: the cache row, the tail switch, the tail text and the about row. A 300 KB file placed in
 * the cache directory first gives the size summary something to show, and its removal can be
 * checked. The tail set through the dialog is checked by calling PostActivity.appendTail, the same
 * method reply texts go through.
 */
package com.zenlalio.sclub.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.about.AboutActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.fragment.my.FragementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me, setting: the cache size shown, cleared on a tap; the reply tail switched on and
 * typed, then added to replies; the about page with the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsAndClearsCacheSetsTheTailAndOpensAbout() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File cached = new File(main.getCacheDir(), "cached-page");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 bytes is 300 KB, so the summary shows at least three digits of KB, or MB
            // if other cached files add to it.
            out.write(new byte[300 * 1024]);
        }
        AppRun.meTab(main).findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragementActivity screen = Robolectric.buildActivity(FragementActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.setting), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The settings are a PreferenceFragment in the screen's container; its list rows appear
        // only after layout, hence the wait below.
        PreferenceFragment settings = (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.container);
        ListView rows = settings.getView().findViewById(android.R.id.list);
        AppRun.waitUntil("setting rows", () -> rows.getChildCount() == 4);

        String size = settings.findPreference("clean_cache").getSummary().toString();
        assertTrue(size, size.matches("Cache size: (\\d{3}\\.\\d\\dKB|\\d+\\.\\d\\dMB)"));
        tap(rows, 0);
        assertEquals(screen.getString(R.string.clean_cache_success), ShadowToast.getTextOfLatestToast());
        // After clearing, the summary reads 0K and the file written above is gone.
        assertEquals("Cache size: 0K", settings.findPreference("clean_cache").getSummary().toString());
        assertFalse(cached.exists());

        // Row 1 switches the tail on; row 2 opens the text dialog, whose positive button saves the
        // typed tail.
        tap(rows, 1);
        tap(rows, 2);
        ((EditTextPreference) settings.findPreference("setting_user_tail")).getEditText().setText("sent from my phone");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's saved value reach the preferences before appendTail reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is 19 bytes, past the padding limit, so only five spaces and the tail are
        // added.
        assertEquals("Thanks for the tips     sent from my phone", PostActivity.appendTail(screen, "Thanks for the tips"));

        tap(rows, 3);
        // Row 3 starts the about page, built here from the intent it recorded.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Sclub", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.1.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    private static void tap(ListView rows, int position) {
        // The item id comes from the list's adapter, as a real tap would pass it; idling then runs
        // what the click posts, such as a dialog or a started screen.
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
