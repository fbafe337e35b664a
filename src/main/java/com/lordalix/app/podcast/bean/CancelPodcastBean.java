/*
 * Result of unfollowing a user: isOk reports success, and getMsg gives the message.
 */
package com.lordalix.app.podcast.bean;

/**
 * Reply of DELETE user.follow/{user_id}/{follow_user_id}.
 */
public class CancelPodcastBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
