/*
 * Sends share analytics events and tags shared URLs with analytics query parameters. Button push
 * and success events carry the channel name in a "target" property. For channels whose result
 * arrives later, success is inferred with a one-minute countdown. startCountdown posts a delayed
 * message keyed by channel and transaction; if removePendingWaitingMessage has not removed it by
 * then, CountdownHandler reports success.
 */
package com.tencent.tac.social.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACApplication;
import com.tencent.tac.analytics.TACAnalyticsEvent;
import com.tencent.tac.analytics.TACAnalyticsOptions;
import com.tencent.tac.analytics.TACAnalyticsService;

import java.util.Properties;

public class ShareEventTracker {


    /**
     * Built when the class initializes, so the no-argument Handler binds to the Looper of
     * whichever thread first loads this class, and that thread must have one.
     */
    private static CountdownHandler handler = new CountdownHandler();


    static String addAnalyticsParams(String urlString, String channel) {
        Uri uri = Uri.parse(urlString);
        if (uri != null) {
            // The app key comes from the "analytics" sub-options. Parameters are appended, so an
            // existing query such as x=1 stays, followed by _tac_mta_appkey and _tac_mta_channel.
            TACAnalyticsOptions options = (TACAnalyticsOptions) TACApplication.options().sub("analytics");
            uri = uri.buildUpon()
                    .appendQueryParameter("_tac_mta_appkey", options.getAppKey())
                    .appendQueryParameter("_tac_mta_channel", channel)
                    .build();
            return uri.toString();
        }

        return urlString;
    }

    static void trackPageView() {
        TACAnalyticsService analyticsService = TACAnalyticsService.getInstance();
        analyticsService.trackEvent(TACApplication.getAppContext(),
                new TACAnalyticsEvent("_tac_share_page_view"));
    }

    static void trackButtonPush(int channel) {
        TACAnalyticsService analyticsService = TACAnalyticsService.getInstance();
        Properties properties = new Properties();
        properties.put("target", getChannelName(channel));
        analyticsService.trackEvent(TACApplication.getAppContext(),
                new TACAnalyticsEvent("_tac_share_button_push", properties));
    }

    static void trackShareSuccess(int channel) {
        TACAnalyticsService analyticsService = TACAnalyticsService.getInstance();
        Properties properties = new Properties();
        properties.put("target", getChannelName(channel));
        analyticsService.trackEvent(TACApplication.getAppContext(),
                new TACAnalyticsEvent("_tac_share_success", properties));
    }

    static void startCountdown(int channel, String transaction) {
        QCloudLogger.d(ShareChannel.LOG_TAG, "countdown for : channel = %d, transaction = %s", channel, transaction);
        // what carries the channel id and obj the transaction. Removal matches obj by identity,
        // and a null obj removes every pending countdown for that channel.
        Message msg = handler.obtainMessage(channel, transaction);
        // 60,000 ms, one minute.
        handler.sendMessageDelayed(msg, 1000 * 60);
    }

    public static void removePendingWaitingMessage(int channel, String transaction) {
        QCloudLogger.d(ShareChannel.LOG_TAG, "remove countdown for : channel = %d, transaction = %s", channel, transaction);
        handler.removeMessages(channel, transaction);
    }

    /**
     * Any id without a case, including SYSTEM, reports "Others". These strings match the names
     * ShareChannel assigns.
     */
    private static String getChannelName(int channel) {
        switch (channel) {
            case ShareChannel.WECHAT_SESSION:
                return "WechatSession";
            case ShareChannel.WECHAT_TIMELINE:
                return "WechatTimeline";
            case ShareChannel.WECHAT_FAVORITE:
                return "WechatFavorite";
            case ShareChannel.QQ:
                return "QQ";
            case ShareChannel.QZONE:
                return "QZone";
            case ShareChannel.WEIBO:
                return "Weibo";
            default:
                return "Others";
        }
    }

    private static class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Reaching here means the countdown was never removed, so success is reported on
            // elapsed time alone.
            trackShareSuccess(msg.what);
        }
    }
}
