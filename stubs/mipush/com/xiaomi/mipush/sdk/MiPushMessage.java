package com.xiaomi.mipush.sdk;

import java.util.Map;

/**
 * Stand-in for the Xiaomi MiPush message, written for this project (not the real SDK): the fields
 * a PushMessageReceiver broadcast carried.
 */
public class MiPushMessage {

    private final String messageId;
    private final String title;
    private final String description;
    private final Map<String, String> extra;

    MiPushMessage(String messageId, String title, String description, Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.extra = extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", description=" + description + ", extra=" + extra + "}";
    }
}
