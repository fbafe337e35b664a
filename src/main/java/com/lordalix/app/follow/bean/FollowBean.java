/*
 * Holds a follow-list reply: an ok flag, a rows count and a list of DataBean entries, one per
 * followed user. Only getters are defined, with no setters or constructor that fill the fields.
 */
package com.lordalix.app.follow.bean;

import java.util.List;

/**
 * Reply of GET user/{userid}/follows.
 */
public class FollowBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String follow_user_id;
        private String name;
        private String pic;
        private String pic_3rd;
        /**
         * mobile and fans_count have no getters, so only code inside DataBean can read them.
         */
        private String mobile;
        private int fans_count;

        public String getFollow_user_id() {
            return follow_user_id;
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
    }
}
