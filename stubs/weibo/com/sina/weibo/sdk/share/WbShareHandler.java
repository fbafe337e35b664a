package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.StoryMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK). There is no
 * Weibo app to hand a message to: sending opens nothing, and a result intent passed to
 * doResultIntent always ends in WbShareCallback.onWbShareFail.
 */
public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "Weibo is not available: message not sent");
    }

    public void shareToStory(StoryMessage message) {
        Log.w("WbShareHandler", "Weibo is not available: story not sent");
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        callback.onWbShareFail();
    }
}
