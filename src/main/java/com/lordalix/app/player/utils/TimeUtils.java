package com.lordalix.app.player.utils;

import com.lordalix.app.score.util.TimeUtil;

public class TimeUtils {

    /**
     * Formats a position in milliseconds like TimeUtil.getTime, e.g. 65400 gives "01:05".
     */
    public static String duration2Time(int millis) {
        return TimeUtil.getTime(millis / 1000);
    }
}
