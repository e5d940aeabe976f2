/*
 * Helpers for device and environment state: the status bar height, date strings in the current
 * device locale, cache paths that prefer external storage while it is mounted, and the active
 * network's connection state and type as reported by ConnectivityManager.
 */
package com.zenlalio.sclub.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.zenlalio.sclub.app.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Looks up the platform's status_bar_height dimension. Returns 0 for a null activity or when
     * the resource id is not found.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (activity != null) {
            int resourceId = activity.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(
                        resourceId);
            }
        }
        return result;
    }

    public static String formatTimestamp(String timeStr) {
        Locale locale;
        // From Android N onward the first locale in the configuration's list is used; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale =App.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = App.getInstance().getResources().getConfiguration().locale;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        // timeStr holds whole seconds and must parse as an int, or parseInt throws
        // NumberFormatException. Multiplying by 1000L does the math in long, so "1" becomes 1000
        // ms, one second after the epoch.
        return sdf.format(new Date(Integer.parseInt(timeStr) * 1000L)); // timestamp in seconds;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getCacheDirPath() {
        // Returns the external cache path while storage is mounted, otherwise the internal cache
        // path.
        return isExternalStorageMounted() ?
                App.getInstance().getExternalCacheDir().getAbsolutePath() : App.getInstance().getCacheDir().getAbsolutePath();
    }

    public static String getNetCachePath(){
        return getCacheDirPath() + File.separator + "NetCache";
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return null != info && info.isConnected();
    }

    /** * @return int -1：无网络 0：mobile网络 1：wifi网络 */
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // With no active network this returns -1; otherwise it returns the raw ConnectivityManager
        // type constant.
        return null != info ? info.getType() : -1;
    }

    public static String getCurrentTime() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale =App.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = App.getInstance().getResources().getConfiguration().locale;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager networkMgr = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return networkMgr != null ? networkMgr.getActiveNetworkInfo() : null;
    }

}
