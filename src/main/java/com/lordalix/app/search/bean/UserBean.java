/*
 * Holds one page of user search hits with the success flag and a row count. Each hit carries an
 * id, pic, name, fan count and mobile number.
 */
package com.lordalix.app.search.bean;

import java.util.List;

/**
 * Reply of GET user/users searched by keywords.
 */
public class UserBean {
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

    /**
     * fans_count keeps the JSON key's snake_case spelling because Gson maps keys to field names.
     */
    public static class DataBean {
        private String id;
        private String pic;
        private String name;
        private int fans_count;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getFans_count() {
            return fans_count;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
