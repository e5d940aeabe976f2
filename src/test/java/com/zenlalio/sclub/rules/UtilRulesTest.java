/*
 * Checks NumberExtractor on keys found in the text, on an empty or null key and on a key with no
 * digits after it. It also checks DeviceUtils.formatTimestamp under two default time zones. The
 * default zone is process-wide, so the previous one is put back in finally.
 */
package com.zenlalio.sclub.rules;

import com.zenlalio.sclub.util.DeviceUtils;
import com.zenlalio.sclub.util.NumberExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * Rules of util/NumberExtractor (the digits after a key) and of DeviceUtils' timestamp formatting
 * (Unix seconds to local "yyyy-MM-dd HH:mm:ss").
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void extractsTheFirstDigitsAfterTheKey() {
        // Only the digits right after the key are taken: 12 without the text that follows, and 7
        // rather than the 3 before the key or the 9 after it.
        assertEquals("12", NumberExtractor.extractNumberAfterPrefix("comment-", "person_comment-12次数"));
        assertEquals("7", NumberExtractor.extractNumberAfterPrefix("uid=", "a=3&uid=7&b=9"));
        // With an empty or null key the whole text is searched, and only the first run of digits,
        // 42, is returned.
        assertEquals("42", NumberExtractor.extractNumberAfterPrefix("", "abc42def7"));
        assertEquals("42", NumberExtractor.extractNumberAfterPrefix(null, "abc42def7"));
        assertEquals("", NumberExtractor.extractNumberAfterPrefix("comment-", "comment-none"));
    }

    @Test
    public void formatsUnixSecondsInTheLocalZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // 60 seconds after the epoch is one minute past midnight in UTC.
            assertEquals("1970-01-01 00:01:00", DeviceUtils.formatTimestamp("60"));
            // Past what int milliseconds hold: the seconds are multiplied as a long.
            assertEquals("2033-05-18 03:33:20", DeviceUtils.formatTimestamp("2000000000"));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            // Eight hours ahead, the same instant reads 08:01:00, so the zone is read at each
            // call.
            assertEquals("1970-01-01 08:01:00", DeviceUtils.formatTimestamp("60"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
