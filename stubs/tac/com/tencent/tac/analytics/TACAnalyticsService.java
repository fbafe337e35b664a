package com.tencent.tac.analytics;

import android.content.Context;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): records nothing.
 */
public class TACAnalyticsService {

    private static final TACAnalyticsService INSTANCE = new TACAnalyticsService();

    public static TACAnalyticsService getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, TACAnalyticsEvent event) {
    }
}
