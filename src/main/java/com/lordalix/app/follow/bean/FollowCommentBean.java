package com.lordalix.app.follow.bean;

/**
 * Reply of GET comment/comments/audio/{audioid} read for its count only.
 */
public class FollowCommentBean {
    private boolean ok;
    private int rows;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }
}
