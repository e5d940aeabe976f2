/*
 * Logs in first, so that the Me tab's avatar opens the profile rather than the login screen, then
 * waits until the profile list has its six rows. The title must show ForumServer.USERNAME and the
 * keys are checked in order. Values are checked by their exact text where the server's answer is
 * known, and by their shape where it is a date or a count.
 */
package com.zenlalio.sclub.me;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile the logged-in member's avatar on the Me tab opens: the name from the
 * stand-in and the six profile rows, the gender code shown as its word.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    @Test
    public void showsTheProfileRows() {
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        MainActivity main = AppRun.startMain().get();
        AppRun.meTab(main).findViewById(R.id.user_img).performClick();
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = profile.findViewById(R.id.recycler_view);
        AppRun.waitUntil("profile rows", () -> rows.getChildCount() == 6);

        assertEquals(ForumServer.USERNAME, ((CollapsingToolbarLayout) profile.findViewById(R.id.toolbar_layout)).getTitle().toString());
        // rowTexts reads one view per row, so the keys and values come back index for index:
        // Gender at 0, Online time at 4.
        assertEquals(Arrays.asList("Gender", "Registered", "Threads", "Posts", "Online time", "Last visit"),
                AppRun.rowTexts(rows, R.id.key));
        List<String> values = AppRun.rowTexts(rows, R.id.value);
        assertEquals("Male", values.get(0));
        assertEquals("120", values.get(4));
        // Dates take the form year-month-day hour:minute, with month and day allowed unpadded;
        // threads and posts are plain counts. The whole list serves as the failure message.
        assertTrue(values.toString(), values.get(1).matches("\\d{4}-\\d+-\\d+ \\d\\d:\\d\\d")
                && values.get(2).matches("\\d+") && values.get(3).matches("\\d+")
                && values.get(5).matches("\\d{4}-\\d+-\\d+ \\d\\d:\\d\\d"));
    }
}
