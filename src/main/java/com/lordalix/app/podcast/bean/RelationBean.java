/*
 * Holds the relation between two users. Only the follow flag is exposed, so callers check isOk and
 * a non-null getData before reading isFollow.
 */
package com.lordalix.app.podcast.bean;

/**
 * Reply of GET user.relations/{user_id}/{target_user_id}.
 */
public class RelationBean {
    private boolean ok;
    private String msg;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean follow;
        private boolean fans;

        public boolean isFollow() {
            return follow;
        }
    }
}
