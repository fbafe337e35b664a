package com.tencent.qcloud.core.logger;

import android.util.Log;

/**
 * Stand-in for the qcloud-foundation logger, written for this project (not the real SDK):
 * writes to logcat only, formatting the message when arguments are given.
 */
public class QCloudLogger {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args.length > 0 ? String.format(format, args) : format);
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length > 0 ? String.format(format, args) : format);
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, args.length > 0 ? String.format(format, args) : format);
    }

    public static boolean isLoggableOnLogcat(int priority, String tag) {
        return Log.isLoggable(tag, priority);
    }
}
