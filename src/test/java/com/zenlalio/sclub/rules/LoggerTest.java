/*
 * Adds a recording adapter to com.c.a.Logger and calls util/Logger before, during and after
 * switching Logger.enabled on. Every adapter call is written to one list, so the final check
 * covers both which calls were made and their order. The finally block switches logging back off,
 * because enabled is static and would otherwise stay on for other tests.
 */
package com.zenlalio.sclub.rules;

import com.orhanobut.logger.LogAdapter;
import com.zenlalio.sclub.util.Logger;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * util/Logger hands its tag and message through com.c.a.Logger to every adapter added
 * there (error priority for logDebug, info for logInfo), each adapter asked first whether it takes
 * them; while Logger.enabled is off nothing reaches the adapters.
 */
public class LoggerTest {

    @Test
    public void adaptersSeeTagPriorityAndMessageOnlyWhenEnabled() {
        List<String> seen = new ArrayList<>();
        com.c.a.Logger.addAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                seen.add("asked " + priority + " " + tag);
                // Refusing the tag quiet shows that log is never called for an adapter that
                // declines.
                return !"quiet".equals(tag);
            }

            @Override
            public void log(int priority, String tag, String message) {
                seen.add(priority + " " + tag + ": " + message);
            }
        });

        Logger.logDebug("net", "off by default");
        // While logging is off, not even isLoggable is asked.
        assertEquals(Collections.emptyList(), seen);
        Logger.enabled = true;
        try {
            Logger.logDebug("net", "50% done");
            Logger.logInfo("ui", null);
            Logger.logDebug("quiet", "not taken");
        } finally {
            Logger.enabled = false;
        }
        Logger.logInfo("ui", "off again");
        // 6 and 4 are Android's Log.ERROR and Log.INFO. The percent sign arrives unchanged, and
        // the null message shows as null through the string concatenation in log.
        assertEquals(Arrays.asList("asked 6 net", "6 net: 50% done", "asked 4 ui", "4 ui: null", "asked 6 quiet"), seen);
    }
}
