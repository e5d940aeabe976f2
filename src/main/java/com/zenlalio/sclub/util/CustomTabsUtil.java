/*
 * Tells the caller which package to bind Custom Tabs to; the answer is worked out anew on each
 * call.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds an app that can show a link in a Custom Tab.
 */
public class CustomTabsUtil {

    /**
     * Returns the package of the first app that opens http links and also offers the Custom Tabs
     * service, or null when there is none.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        // Any http link would do here; it only finds the activities that handle web links.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // With flag 0 all matching activities come back in the package manager's order, so the
        // first one that qualifies wins.
        List<ResolveInfo> handlers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : handlers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            // Setting the package on the service intent checks that this same app offers the
            // service, not some other app.
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        // Reached when no app handles http links or none of them offers the service.
        return null;
    }
}
