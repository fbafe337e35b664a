/*
 * Reads and writes booleans in the private "mp3recorder" preferences through the context that
 * Mp3RecorderUtil holds. Mp3RecorderUtil.init must therefore have run before any call here.
 */
package com.czt.mp3recorder.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.czt.mp3recorder.Mp3RecorderUtil;

/**
 * The recorder's own preferences (e.g. whether recording permission was seen to work).
 */
public class SP {

    private static SharedPreferences prefs() {
        return Mp3RecorderUtil.getContext().getSharedPreferences("mp3recorder", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply updates the in-memory preferences at once, so getBoolean sees the value
        // immediately, and writes to disk in the background.
        prefs().edit().putBoolean(key, value).apply();
    }
}
