/*
 * Sets up the Weibo SDK from the "social" options and keeps a share handler bound to an Activity.
 * init installs the SDK with an AuthInfo built from the app key, redirect URL and scope, then
 * creates and registers a WbShareHandler for the given Activity. getInstance serializes creation
 * and rebinding under a lock, and getApi hands out the current handler.
 */
package com.tencent.tac.social;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tac.TACApplication;
import com.tencent.tac.social.share.WeiboShare;

public class SocialWeibo {

    /**
     * Not volatile; every access in getInstance happens under the lock on WeiboShare.class.
     */
    private static SocialWeibo instance;

    private WbShareHandler shareHandler;

    /**
     * The Activity the current share handler was created with; compared by identity to decide when
     * to rebind.
     */
    private Activity activity;

    private SocialWeibo(Context context) {
        init(context);
    }

    private void init(Context context) {

        if (!isSdkAvailable()) {
            throw new IllegalStateException("Missing Weibo openSdk. Please add to your project dependencies!");
        }

        TACSocialOptions socialOptions = (TACSocialOptions) TACApplication.options().sub("social");
        if (socialOptions == null) {
            throw new IllegalArgumentException("No weibo appkey found. Please check your config file !");
        }

        // The key and the redirect URL must be non-empty, but the scope is passed on as-is,
        // possibly empty or null.
        String appKey = socialOptions.getWbAppKey();
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("No weibo appkey found. Please check your config file !");
        }

        String redirectUrl = socialOptions.getWbRedirectUrl();
        if (TextUtils.isEmpty(redirectUrl)) {
            throw new IllegalArgumentException("No weibo redirect url found. Please check your config file !");
        }

        AuthInfo authInfo = new AuthInfo(context, appKey, redirectUrl, socialOptions.getWbScope());
        WbSdk.install(context, authInfo);

        // Requires an Activity: any other Context type gets through the SDK install and then fails
        // here with ClassCastException.
        activity = (Activity) context;
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
    }

    private boolean isSdkAvailable() {
        try {
            return Class.forName("com.sina.weibo.sdk.share.WbShareHandler") != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Lazy creation inside a lock. If init throws, instance stays null and the next call tries
     * again. A later call with a different Activity rebinds the share handler to it.
     */
    public static SocialWeibo getInstance(Context context) {
        // The lock is the WeiboShare class object, not this class.
        synchronized (WeiboShare.class) {
            if (instance == null) {
                instance = new SocialWeibo(context);
            } else if (context instanceof Activity && instance.activity != context) {
                instance.activity = (Activity) context;
                instance.shareHandler = new WbShareHandler(instance.activity);
                instance.shareHandler.registerApp();
            }
        }

        return instance;
    }

    public WbShareHandler getApi() {
        return shareHandler;
    }

}
