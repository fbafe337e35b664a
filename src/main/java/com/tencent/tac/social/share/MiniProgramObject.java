package com.tencent.tac.social.share;

/**
 * 需要分享的内容是小程序的数据类型
 */
public final class MiniProgramObject extends Attachment {

    private String webPageUrl;

    private String path;

    private String userName;

    /**
     * 构造函数
     * @param userName 填写小程序的原始ID
     * @param path 填写小程序的页面路径
     * @param webPageUrl 兼容低版本的网页链接
     */
    public MiniProgramObject(String userName, String path, String webPageUrl) {
        this.webPageUrl = webPageUrl;
        this.userName = userName;
        this.path = path;
    }

    /**
     * 返回兼容低版本的网页链接
     * @param channel 分享渠道名称。如WechatSession，WechatTimeline等。
     * @return 兼容低版本的网页链接
     */
    public String getWebPageUrl(String channel) {
        // Each call appends the analytics app key and the given channel as query parameters. The
        // stored webPageUrl itself never changes.
        return ShareEventTracker.addAnalyticsParams(webPageUrl, channel);
    }

    /**
     * 返回小程序的页面路径
     * @return 小程序的页面路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 返回小程序的原始ID
     * @return 小程序的原始ID
     */
    public String getUserName() {
        return userName;
    }

}
