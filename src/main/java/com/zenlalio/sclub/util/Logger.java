/*
 * Passes tagged messages to com.c.a.Logger only while the static enabled flag is true; the flag
 * starts false.
 */
package com.zenlalio.sclub.util;

public class Logger {
    public static boolean enabled = false;
    public static void logDebug(String tag, String content) {
        if (enabled) {
            com.c.a.Logger.tag(tag).error("" + content);
        }
    }

    public static void logInfo(String tag, String content) {
        if (enabled) {
            com.c.a.Logger.tag(tag).info("" + content);
        }
    }
}
