/*
 * Holds one lazily created QQ Tencent instance built from the QQ app id in the "social" options.
 * getInstance uses double-checked locking on a volatile field, so only the first successful call's
 * context is used, through its application context, and later contexts are ignored.
 */
package com.tencent.tac.social;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tac.TACApplication;
import com.tencent.tauth.Tencent;

public class SocialQQ {

    private volatile static SocialQQ instance;
    private Tencent api;

    public static SocialQQ getInstance(Context context) {
        if (instance == null) {
            synchronized (SocialQQ.class) {
                if (instance == null) {
                    instance = new SocialQQ(context);
                }
            }
        }
        return instance;
    }

    private SocialQQ(Context context) {
        this.api = createApi(context);
    }

    public Tencent getApi() {
        return api;
    }

    /**
     * Fails with IllegalStateException when the QQ SDK class is absent, and with
     * IllegalArgumentException when social options or the app id are missing or empty. Because the
     * constructor throws, instance stays null and a later call retries.
     */
    private Tencent createApi(Context context) {
        if (!isSdkAvailable()) {
            throw new IllegalStateException("Missing QQ openSdk. Please add to your project dependencies!");
        }

        TACSocialOptions socialOptions = (TACSocialOptions) TACApplication.options().sub("social");
        if (socialOptions == null) {
            throw new IllegalArgumentException("No QQ appId found. Please check your config file !");
        }

        String appId = socialOptions.getQQAppId();
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("No QQ appId found. Please check your config file !");
        }

        return Tencent.createInstance(appId, context.getApplicationContext());
    }

    private boolean isSdkAvailable() {
        try {
            // Class.forName either returns a class or throws, so this is true exactly when the
            // class loads.
            return Class.forName("com.tencent.tauth.Tencent") != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
