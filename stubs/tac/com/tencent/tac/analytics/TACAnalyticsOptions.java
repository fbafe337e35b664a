package com.tencent.tac.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.tac.option.ResourcesLoader;
import com.tencent.tac.option.TACServiceOptions;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): the "analytics"
 * options, built by TACApplicationOptions through one of the two private constructors. The app key
 * is "appKey" of the JSON block, or the string resource "tac_analytics_appKey".
 */
public final class TACAnalyticsOptions extends TACServiceOptions {

    private String appKey;

    private TACAnalyticsOptions(Context context, JSONObject configBody) {
        super("analytics");
        if (configBody != null) {
            appKey = configBody.optString("appKey");
        }
    }

    private TACAnalyticsOptions(Context context, Resources resources) {
        super("analytics");
        appKey = ResourcesLoader.getString(resources, "tac_analytics_appKey");
    }

    public String getAppKey() {
        return appKey;
    }
}
