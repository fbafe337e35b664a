/*
 * Holds the podcast list reply: the ok flag, a rows count and DataBean entries whose id, name and
 * picture are readable through getters. Fields have no setters and keep their defaults unless set
 * through reflection.
 */
package com.lordalix.app.hot.bean;

import java.util.List;

/**
 * Reply of GET podcast/podcasts.
 */
public class LoveBean {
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
        private String id;
        private String name;
        private String pic;
        private int fans_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
