/*
 * Holds the QQ, WeChat and Weibo credentials read by the social singletons. TACApplicationOptions
 * builds it by reflection from the "social" service key, choosing either the JSON constructor or
 * the Resources constructor. Both constructors are private, and neither reads its Context. The
 * getters return the stored values unchanged.
 */
package com.tencent.tac.social;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.tac.option.ResourcesLoader;
import com.tencent.tac.option.TACServiceOptions;

import org.json.JSONObject;

public final class TACSocialOptions extends TACServiceOptions {

    private String qqAppId;
    private String wxAppId;
    private String wxAppKey;
    private String wbAppKey;
    private String wbRedirectUrl;
    private String wbScope;

    /**
     * Expected JSON shape: {"qq":{"appId"}, "wechat":{"appId","appKey"},
     * "weibo":{"appId","redirectUrl","scope"}}. A missing section leaves its fields null, while a
     * present section with a missing key yields "" from optString.
     */
    private TACSocialOptions(Context context, JSONObject configBody) {
        super("social");
        JSONObject option = this.getChildObject(configBody, "qq");
        if (option != null) {
            this.qqAppId = option.optString("appId");
        }

        option = this.getChildObject(configBody, "wechat");
        if (option != null) {
            this.wxAppId = option.optString("appId");
            this.wxAppKey = option.optString("appKey");
        }

        option = this.getChildObject(configBody, "weibo");
        if (option != null) {
            // The Weibo section's "appId" entry is stored as the app key.
            this.wbAppKey = option.optString("appId");
            this.wbRedirectUrl = option.optString("redirectUrl");
            this.wbScope = option.optString("scope");
        }

    }

    /**
     * Reads the same six values from string resources named tac_social_<platform>_<field>.
     */
    private TACSocialOptions(Context context, Resources resources) {
        super("social");
        this.qqAppId = ResourcesLoader.getString(resources, "tac_social_qq_appId");
        this.wxAppId = ResourcesLoader.getString(resources, "tac_social_wechat_appId");
        this.wxAppKey = ResourcesLoader.getString(resources, "tac_social_wechat_appKey");
        this.wbAppKey = ResourcesLoader.getString(resources, "tac_social_weibo_appId");
        this.wbRedirectUrl = ResourcesLoader.getString(resources, "tac_social_weibo_redirectUrl");
        this.wbScope = ResourcesLoader.getString(resources, "tac_social_weibo_scope");
    }

    public String getQQAppId() {
        return this.qqAppId;
    }

    public String getWxAppId() {
        return this.wxAppId;
    }

    public String getWxAppKey() {
        return this.wxAppKey;
    }

    public String getWbAppKey() {
        return this.wbAppKey;
    }

    public String getWbRedirectUrl() {
        return this.wbRedirectUrl;
    }

    public String getWbScope() {
        return this.wbScope;
    }

    private JSONObject getChildObject(JSONObject bodyRoot, String childName) {
        // configBody can be null when the services entry is not an object, so this guard keeps the
        // JSON constructor from throwing.
        if (bodyRoot != null) {
            return bodyRoot.optJSONObject(childName);
        }
        return null;
    }
}
