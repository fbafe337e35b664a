/*
 * Result of posting a comment: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of PUT comment.
 */
public class TextCommentBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
