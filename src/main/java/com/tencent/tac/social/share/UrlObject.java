package com.tencent.tac.social.share;

/**
 * 需要分享的内容是网址的数据类型
 */
public final class UrlObject extends Attachment {

    private String url;

    /**
     * 构造函数
     * @param urlString 网址
     */
    public UrlObject(String urlString) {
        this.url = urlString;
    }

    /**
     * 返回网址
     * @param channel 分享渠道名称。如WechatSession，WechatTimeline等。
     * @return 网址
     */
    public String getUrl(String channel) {
        // The analytics app key and channel are appended on every call; the stored url stays
        // unchanged.
        return ShareEventTracker.addAnalyticsParams(url, channel);
    }

}
