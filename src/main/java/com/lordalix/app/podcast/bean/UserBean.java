/*
 * Holds one user's public profile: name, picture, description, mobile, gender, and fan and follow
 * counts, read through getters only. getData is null until it is filled, and the numeric fields
 * default to 0. id and pic_3rd have no getters.
 */
package com.lordalix.app.podcast.bean;

/**
 * Reply of GET user/{id}.
 */
public class UserBean {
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
        private String pic_3rd;
        private String description;
        private String mobile;
        /**
         * gender is a bare int code, and this class gives its values no meaning.
         */
        private int gender;
        private int fans_count;
        private int follows_count;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDescription() {
            return description;
        }

        public String getMobile() {
            return mobile;
        }

        public int getGender() {
            return gender;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getFollows_count() {
            return follows_count;
        }
    }
}
