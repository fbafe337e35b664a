package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK entry point, written for this project (not the real SDK). QQ
 * cannot be reached here, so no QQ screen opens: a sign-in ends in IUiListener.onError and a
 * share in IUiListener.onCancel, posted to the main thread. The token holds only what the caller
 * sets.
 */
public class Tencent {

    /** errorCode given to onError by every call of this stand-in. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        postError(listener);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    /** No QQ screen was started, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void postError(final IUiListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
            }
        });
    }

    private static void postCancel(final IUiListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
