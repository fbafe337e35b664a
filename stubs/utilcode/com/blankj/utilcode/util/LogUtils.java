// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written for this project: not the real library.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    /** Logs the contents, joined by spaces, under the caller's class name. */
    public static void d(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String tag = caller.getClassName().substring(caller.getClassName().lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) sb.append(sb.length() == 0 ? "" : " ").append(content);
        Log.d(tag, sb.toString());
    }
}
