package com.tencent.tac.social.share;

/**
 * 需要分享的内容是纯文本数据类型
 */
public class PlainTextObject extends Attachment {

    private String message;

    /**
     * 构造函数
     * @param message 文本内容
     */
    public PlainTextObject(String message) {
        // TACShareDialog overwrites this attachment's MIME type with text/plain before sharing.
        this.message = message;
    }

    /**
     * 返回文本内容
     * @return 文本内容
     */
    public String getMessage() {
        return message;
    }
}
