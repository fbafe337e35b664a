/*
 * Holds one background music's id, name and url with the success flag; data stays null when the
 * reply has no data object.
 */
package com.lordalix.app.score.bean;

/**
 * Reply of GET bgm/{id}.
 */
public class BgmDetail {
    private boolean ok;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
