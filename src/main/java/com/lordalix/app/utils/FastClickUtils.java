package com.lordalix.app.utils;

/**
 * Debounces taps: a call within 500 ms of the last accepted one reports true and is ignored.
 */
public class FastClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClick;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClick < MIN_INTERVAL) {
            return true;
        }
        sLastClick = now;
        return false;
    }
}
