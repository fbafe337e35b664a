package com.lordalix.app.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's ANDROID_ID, the same value the WeChat screens read, so the SMS-code and verify
 * steps send one device id.
 */
public class GetDeviceId {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
