/*
 * Keeps one WeChat IWXAPI, created lazily through double-checked locking, together with the app id
 * it was registered with. The app id comes from the "social" options. The API is built on the
 * application context of the first successful caller and registered once.
 */
package com.tencent.tac.social;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tac.TACApplication;

public class SocialWeChat {
    private volatile static SocialWeChat instance;
    private IWXAPI api;
    private String appId;

    public static SocialWeChat getInstance(Context context) {
        if (instance == null) {
            synchronized (SocialWeChat.class) {
                if (instance == null) {
                    instance = new SocialWeChat(context);
                }
            }
        }
        return instance;
    }

    private SocialWeChat(Context context) {
        init(context);
    }

    public IWXAPI getApi() {
        return this.api;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * Checks run in order: SDK class present, social options loaded, non-empty WeChat app id. Each
     * failure throws, which leaves instance null so a later call retries.
     */
    private void init(Context context) {
        if (!isSdkAvailable()) {
            throw new IllegalStateException("Missing WeChat openSdk. Please add to your project dependencies!");
        }

        TACSocialOptions socialOptions = (TACSocialOptions) TACApplication.options().sub("social");
        if (socialOptions == null) {
            throw new IllegalArgumentException("No WeChat appId found. Please check your config file !");
        }

        this.appId = socialOptions.getWxAppId();
        if (TextUtils.isEmpty(this.appId)) {
            throw new IllegalArgumentException("No WeChat appId found. Please check your config file !");
        }

        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), this.appId, true);
        // Registration follows creation and uses the same app id that getAppId returns, which
        // WeChatBaseHandlerActivity reads back.
        this.api.registerApp(this.appId);
    }

    private boolean isSdkAvailable() {
        try {
            return Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI") != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
