/*
 * Starts the app as the test host does, with App from the manifest and then the launcher
 * MainActivity, and prints what the screen shows once home data has come from AppRun.SERVER. It
 * first checks that App built its component, repository and DAO session, then runs MainActivity
 * through its lifecycle. It waits for the home thread list to show the first thread, and finally
 * switches to the third tab to check its title.
 */
package com.zenlalio.sclub;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the app as its host starts it (App from the manifest,
 * then the launcher MainActivity), talking to the forum stand-in; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsWithFourTabsAndHomeFromTheServer() {
        String url = AppRun.SERVER.baseUrl();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getAppComponent().getModel());
        assertNotNull(App.getDaoSession());

        // setup() drives the activity through create, start and resume so its fragments and pager
        // exist before the lookups below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        BottomNavigationBar bar = main.findViewById(R.id.botNav_main);
        assertEquals(4, pager.getAdapter().getCount());
        // Home data arrives asynchronously, so the test polls until the first thread's title is on
        // screen before printing.
        AppRun.waitUntil("home threads", () -> AppRun.shows(main, "Forum rules"));
        System.out.println("Forum stand-in at " + url + "; the screen shows:");
        for (String text : AppRun.texts(main)) {
            System.out.println("  " + text);
        }

        // Tab indexes start at zero, so 2 selects the third tab, whose pager page must carry the
        // plate title.
        bar.selectTab(2);
        AppRun.waitUntil("plate page", () -> pager.getCurrentItem() == 2);
        assertEquals(main.getString(R.string.plate),
                ((TextView) pager.getChildAt(2).findViewById(R.id.title)).getText().toString());
    }
}
