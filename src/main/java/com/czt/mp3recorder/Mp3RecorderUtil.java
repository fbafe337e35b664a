package com.czt.mp3recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context for the recorder's preferences and runs tasks on the main thread.
 */
public class Mp3RecorderUtil {

    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void postTaskSafely(Runnable task) {
        MAIN.post(task);
    }
}
