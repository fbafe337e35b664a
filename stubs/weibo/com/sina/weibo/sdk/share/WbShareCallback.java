package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK).
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
