package com.tencent.tac.messaging;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): a notification push.
 */
public class TACNotification {

    private final String messageId;
    private final String title;
    private final String content;
    private final String customContent;

    public TACNotification(String messageId, String title, String content, String customContent) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "TACNotification{messageId=" + messageId + ", title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
