/*
 * Abstract base for share destinations, plus a static registry of their instances that is filled
 * lazily. getChannels builds one instance per constant on first use, checking only slot 0, and
 * forId finds an entry by numeric id. TACShareDialog asks each registered channel canShare and
 * calls share on the chosen one, which returns a transaction id used for result tracking.
 */
package com.tencent.tac.social.share;

import android.app.Activity;

public abstract class ShareChannel {

    public static final String LOG_TAG = "tacApp";

    public static final int WECHAT_SESSION = 1;

    public static final int WECHAT_TIMELINE = 2;

    public static final int WECHAT_FAVORITE = 3;

    public static final int QQ = 4;

    public static final int QZONE = 5;

    public static final int WEIBO = 6;

    public static final int SYSTEM = 99;

    /**
     * Seven slots: six fixed channels, with SYSTEM in the last slot. Ids are not array indexes,
     * since SYSTEM is 99.
     */
    private static final ShareChannel[] channels = new ShareChannel[7];

    private int id;

    private String name;


    static ShareChannel[] getChannels() {
        if (channels[0] == null) {
            channels[0] = new WeChatShareChannel(0);
            channels[0].setIdAndName(WECHAT_SESSION, "WechatSession");

            channels[1] = new WeChatShareChannel(1);
            channels[1].setIdAndName(WECHAT_TIMELINE, "WechatTimeline");

            channels[2] = new WeChatShareChannel(2);
            channels[2].setIdAndName(WECHAT_FAVORITE, "WechatFavorite");

            channels[3] = new QQShareChannel();
            channels[3].setIdAndName(QQ, "QQ");

            channels[4] = new QZoneShareChannel();
            channels[4].setIdAndName(QZONE, "QZone");

            channels[5] = new WeiboShareChannel();
            channels[5].setIdAndName(WEIBO, "Weibo");

            // Uses the last index, so "Others" ends up after every other channel in chooser order.
            channels[channels.length - 1] = new SystemShareChannel();
            channels[channels.length - 1].setIdAndName(SYSTEM, "Others");
        }
        return channels;
    }

    static ShareChannel forId(int id) {
        for (ShareChannel channel : getChannels()) {
            if (channel != null && channel.getId() == id) {
                return channel;
            }
        }

        // An id with no registered channel, such as 0 or 7, throws instead of returning null.
        throw new IllegalArgumentException("invalid channel id : " + id);
    }

    private void setIdAndName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected String getChannelName() {
        return name;
    }

    int getId() {
        return id;
    }

    abstract boolean canShare(Activity activity, ShareContext shareContext);

    /**
     * 返回transactionId用来追踪分享结果。
     */
    abstract String share(Activity activity, ShareContext shareContext);

}
