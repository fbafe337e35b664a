/*
 * Result of following a user: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.podcast.bean;

/**
 * Reply of PUT user.follow.
 */
public class FollowPodcastBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
