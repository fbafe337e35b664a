/*
 * Holds the reply as plain fields: the ok flag, msg and code at top level, and the audio's details
 * in a nested DataBean. There are no setters or value constructors, so every field keeps its
 * default (false, 0 or null) unless set through reflection. Readers go through the getters only.
 */
package com.lordalix.app.histroy.bean;

/**
 * Reply of GET audio/{id} for a history entry.
 */
public class AudioDetailBean {
    private boolean ok;
    private String msg;
    private int code;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    /**
     * Stays null unless the data object was set, so callers check it together with isOk before
     * reading DataBean fields.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Nested entry with the audio's ids, name, picture, url, timestamps as strings and integer
     * counts and types.
     */
    public static class DataBean {
        private String id;
        private String user_id;
        private String name;
        private String pic;
        private String url;
        private String created_at;
        private String updated_at;
        private int play_sum;
        private int publish_type;
        private int length;
        private int source_type;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getPlay_sum() {
            return play_sum;
        }

        public int getPublish_type() {
            return publish_type;
        }
    }
}
