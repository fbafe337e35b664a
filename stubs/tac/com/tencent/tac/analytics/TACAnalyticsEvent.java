package com.tencent.tac.analytics;

import java.util.Properties;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): an analytics event,
 * which TACAnalyticsService does not record.
 */
public class TACAnalyticsEvent {

    public TACAnalyticsEvent(String name) {
    }

    public TACAnalyticsEvent(String name, Properties properties) {
    }
}
