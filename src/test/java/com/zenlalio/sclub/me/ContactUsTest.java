/*
 * Logs in through AppRun, opens the contact screen from the Me tab and clicks its three rows,
 * reading each started intent from the application's shadow. The package manager is changed
 * between the first and second click. Before the change, no package offers a custom tabs service,
 * so the link leaves as a plain ACTION_VIEW with no package. After a browser activity and a
 * service answering the custom tabs connection action are registered, the next link carries that
 * package and a session extra. Main-looper idles between clicks let queued main-thread work run
 * before the next tap.
 */
package com.zenlalio.sclub.me;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.widget.TextView;

import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.fragment.my.FragementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import forum.ForumServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me, contact us: with no browser offering custom tabs the facebook row opens the plain
 * browser, with one the web row opens a custom tab in it; the mail row starts a new mail to the
 * address shown, its subject naming the member.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void opensLinksInBrowserOrCustomTabAndStartsAMail() {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.logIn(ForumServer.USERNAME, ForumServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.meTab(main).findViewById(R.id.contact_us).performClick();
        // The contact screen is built from the intent the Me tab's row recorded on main.
        FragementActivity contact = Robolectric.buildActivity(FragementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(contact.getString(R.string.contact_us), ((TextView) contact.findViewById(R.id.title)).getText().toString());

        contact.findViewById(R.id.company_facebook).performClick();
        // The application shadow records starts from any context, so it catches the intent
        // whichever context the row starts it from.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/example"), browser.getData());
        // No package means the system picks the handler: the plain browser path.
        assertNull(browser.getPackage());

        // A resolvable activity for an http view intent gives the app a browser package to find.
        ResolveInfo chrome = new ResolveInfo();
        chrome.activityInfo = new ActivityInfo();
        chrome.activityInfo.packageName = "com.example.browser";
        chrome.activityInfo.name = "com.example.browser.Main";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), chrome);
        ComponentName tabs = new ComponentName("com.example.browser", "com.example.browser.TabsService");
        // A service in the same package with the custom tabs connection filter marks that browser
        // as offering custom tabs.
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        // Runs main-looper work left over from the first click before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.company_web).performClick();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("http://service.example/"), tab.getData());
        assertEquals("com.example.browser", tab.getPackage());
        // The session extra shows the intent was built as a CustomTabsIntent and not as a plain
        // view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.company_email).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:contact@service.example"), mail.getData());
        // The subject is "by:" followed by the logged-in user name, so it is taken from the saved
        // login.
        assertEquals("by:" + ForumServer.USERNAME, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Lets the click handlers' re-enabling run, as it would before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
