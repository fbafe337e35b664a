package com.tencent.tac.messaging;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): a pass-through
 * (text) push message.
 */
public class TACMessagingText {

    private final String title;
    private final String content;
    private final String customContent;

    public TACMessagingText(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "TACMessagingText{title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
