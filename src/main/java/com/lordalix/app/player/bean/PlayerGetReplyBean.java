/*
 * Holds the replies under one comment. Each reply has its text, the ids and names of its sender
 * and receiver, and its created and updated times, all as strings. Callers check isOk first;
 * getData returns the held list itself, which is null until it is filled, and msg has no getter.
 */
package com.lordalix.app.player.bean;

import java.util.List;

/**
 * Reply of GET comment.reply/{commentid}/replies.
 */
public class PlayerGetReplyBean {
    private boolean ok;
    private String msg;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String comment_id;
        private String description;
        private String from_id;
        private String from_name;
        private String to_id;
        private String to_name;
        /**
         * The times stay strings here, so any parsing or formatting is left to the caller.
         */
        private String created_at;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getDescription() {
            return description;
        }

        public String getFrom_id() {
            return from_id;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
