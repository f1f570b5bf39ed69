/*
 * Debounces clicks per id, keeping the last click times in one shared map guarded by synchronized.
 */
package com.prirara.greatlearning.util.clickCheck;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Click debounce: a second click on the same id within a second is reported so the caller can
 * ignore it.
 */
public class AntiShake {

    public static final long INTERVAL = 1000;
    public static final Map<Object, Long> lastClicks = new HashMap<>();

    /**
     * @return true when the same id was clicked less than INTERVAL ms ago
     */
    public static synchronized boolean check(Object id) {
        long now = SystemClock.elapsedRealtime();
        // The time is stored even for rejected clicks, so with clicks at 0, 600 and 1200 ms only
        // the first one passes.
        Long last = lastClicks.put(id, now);
        return last != null && now - last < INTERVAL;
    }
}
