package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK): Weibo cannot be
 * reached here, so installing does nothing.
 */
public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
