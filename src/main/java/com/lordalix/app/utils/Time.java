package com.lordalix.app.utils;

import com.lordalix.app.score.util.TimeUtil;

/**
 * Formats a length in seconds as MM:SS, or HH:MM:SS from one hour on.
 */
public class Time {
    public static String getTime(int seconds) {
        return TimeUtil.getTime(seconds);
    }
}
