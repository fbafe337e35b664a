/*
 * Parses the user profile reply into ok and a DataBean with name, pictures, mobile number,
 * description and follower counts.
 */
package com.lordalix.app.my.bean;

/**
 * Reply of GET user/{id}.
 */
public class MyBean {
    private boolean ok;
    private String msg;
    /**
     * Null when the reply carries no data object.
     */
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
        /**
         * pic_3rd is parsed separately from pic; this class does not choose between them.
         */
        private String pic_3rd;
        private String mobile;
        private int gender;
        private String description;
        /**
         * Counts are primitive ints, so a key missing from the reply reads as 0.
         */
        private int fans_count;
        private int follows_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_3rd() {
            return pic_3rd;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDescription() {
            return description;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getFollows_count() {
            return follows_count;
        }
    }
}
