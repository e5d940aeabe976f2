/*
 * Checks the size text from CacheUtils.getCacheSize against files of known length written into the
 * app's cache folder. sizeTextOf empties both cache folders, writes one file per given length (the
 * first inside a sub folder, so nested files must be counted) and returns the text. Each assertion
 * starts from an empty cache, so sizes never add up across calls.
 */
package com.zenlalio.sclub.me;

import android.app.Application;

import com.zenlalio.sclub.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;

/**
 * The cache size text the settings show (CacheUtils.getCacheSize): the files under the cache
 * folders summed, in the largest unit that reaches 1, with two decimals rounded half up; under
 * 1 KB it reads "0K".
 */
@RunWith(RobolectricTestRunner.class)
public class CacheSizeTextTest {

    /**
     * Binary units: each step is 1024 times the one before.
     */
    private static final long KB = 1024, MB = KB * KB, GB = MB * KB, TB = GB * KB;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void namesTheSizeInTheLargestUnitReached() throws IOException {
        assertEquals("0K", sizeTextOf(1023));
        // 1024 + 512 = 1536 bytes, and 1536 / 1024 = 1.5, which gives "1.50KB".
        assertEquals("1.50KB", sizeTextOf(1024, 512));
        // 2047 / 1024 = 1.999…, which rounds half up to 2.00 rather than being cut to 1.99.
        assertEquals("2.00KB", sizeTextOf(2047));
        assertEquals("1.50MB", sizeTextOf(MB + MB / 2));
        // Sparse files: their length counts, no disk space is taken.
        assertEquals("1.50GB", sizeTextOf(GB + GB / 2));
        assertEquals("1.50TB", sizeTextOf(TB + TB / 2));
        delete(app.getCacheDir());
    }

    /** Empties the cache, puts the first file in a sub folder and the others beside it. */
    private String sizeTextOf(long... lengths) throws IOException {
        delete(app.getCacheDir());
        // getExternalCacheDir can return null when no external storage is available, so it is only
        // emptied when present.
        if (app.getExternalCacheDir() != null) {
            delete(app.getExternalCacheDir());
        }
        File sub = new File(app.getCacheDir(), "sub");
        sub.mkdirs();
        for (int i = 0; i < lengths.length; i++) {
            // File 0 goes under sub and the rest sit beside it, so the sum has to include a nested
            // folder.
            try (RandomAccessFile f = new RandomAccessFile(new File(i == 0 ? sub : app.getCacheDir(), "f" + i), "rw")) {
                // setLength sets the length without writing any bytes.
                f.setLength(lengths[i]);
            }
        }
        return CacheUtils.getCacheSize(app);
    }

    /**
     * Deletes only the children, recursing into each one first, because a folder can't be deleted
     * while it still holds files; the cache roots themselves stay.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
            files[i].delete();
        }
    }
}
