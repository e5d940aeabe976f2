/*
 * Measures and clears the app's on-device data. getCacheSize sums the internal cache and, while
 * external storage is mounted, the external cache through the recursive getFolderSize, then
 * formats the byte count with formatSize. clearAllCache deletes both caches, the files directory,
 * two database tables and any extra paths, mostly through deleteRecursively.
 * clearSharedPreferences empties the stored preferences and removes the shared_prefs directory.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zenlalio.sclub.app.App;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Adds up file lengths through every level of subdirectories. A null child list adds nothing,
     * for example when the path is not a directory or cannot be read. Any exception stops the walk
     * and returns the bytes counted so far.
     */
    private static long getFolderSize(File file) throws Exception{
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File child : fileList) {
                    if (child != null) {
                        if (child.isDirectory()) {
                            size = size + getFolderSize(child);
                        } else {
                            size = size + child.length();
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Picks the largest unit whose value is at least 1 and rounds it half-up to two places. For
     * example, 1536 bytes is 1.5 KB and prints as 1.50KB, and anything under 1024 bytes returns
     * 0K.
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    public static String getCacheSize(Context context) {
        long size = 0;
        try {
            File file = context.getCacheDir();
            size = getFolderSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The external cache counts only while storage is mounted. If the external directory is
        // null, the failure is caught inside getFolderSize, so that directory adds 0.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File file = context.getExternalCacheDir();
                size = size + getFolderSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatSize(size);
    }

    /**
     * Deletes the internal cache, then the external cache, the files directory, the database
     * tables and finally each extra path. With no extra paths the loop does nothing.
     */
    public static void clearAllCache(Context context, String...otherCacheDirPaths) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearFilesDir(context);
        clearDatabases(context);
        for (String otherPath:
             otherCacheDirPaths) {
            deleteFile(otherPath);
        }
    }

    private static void deleteFile(String path) {
        deleteRecursively(new File(path));
    }

    public static void clearSharedPreferences(Context context) {
        // Uses the preference file named sclub_sp. apply updates the in-memory values at once and
        // writes them to disk in the background.
        SharedPreferences sp = App.getInstance().getSharedPreferences("sclub_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
        clearSharedPrefsDir(context);
    }

    /**
     * Removes a directory's children first, because File.delete only removes an empty directory.
     * The given root is deleted last, and a null or missing path is ignored.
     */
    private static void deleteRecursively(File file) {
        if (file!=null) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files == null || files.length == 0) {
                        file.delete();
                    } else {
                        for (File item : files) {
                            deleteRecursively(item);
                        }
                        file.delete();
                    }
                }
            }
        }
    }

    public static void clearDatabases(Context context) {
        // Removes every row from the search history and read history tables through the shared DAO
        // session.
        App.getDaoSession().getSearchHistoryDao().deleteAll();
        App.getDaoSession().getReadHistoryDao().deleteAll();
    }

    private static void clearInternalCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    private static void clearSharedPrefsDir(Context context) {
        // The shared_prefs directory sits next to the files directory, so its path is built from
        // the files directory's parent.
        deleteRecursively(new File(context.getFilesDir().getParent()
                + "/shared_prefs"));
    }

    private static void clearFilesDir(Context context) {
        deleteRecursively(context.getFilesDir());
    }

    private static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

}
