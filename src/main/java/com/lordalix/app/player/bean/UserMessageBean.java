/*
 * Holds one user's profile: check isOk first, then read getData for the DataBean. DataBean has a
 * public no-argument constructor and setters for id, name and picture, so a profile can also be
 * built by hand. In that case mobile and fans_count, which have getters only, stay null and 0.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of GET user/{id}: an audio's author. The DataBean is posted to PlayerActivity (event code 38).
 */
public class UserMessageBean {
    private boolean ok;
    private String msg;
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
        private String pic;
        private String mobile;
        private int fans_count;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMobile() {
            return mobile;
        }

        public int getFans_count() {
            return fans_count;
        }
    }
}
