/*
 * Holds the ok flag and message Gson reads from the unfollow reply; nothing else sets them.
 */
package com.lordalix.app.my_follow.bean;

/**
 * Reply of DELETE user.follow/{user_id}/{follow_user_id}.
 */
public class DeleteUserRelation {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
