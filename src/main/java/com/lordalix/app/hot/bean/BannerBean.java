/*
 * Holds the banner reply: the ok flag, a rows count and a list of DataBean entries, each with a
 * name, description, picture, source_type and value. With no setters, fields keep their defaults
 * unless set through reflection.
 */
package com.lordalix.app.hot.bean;

import java.util.List;

/**
 * Reply of GET banner/banners.
 */
public class BannerBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    /**
     * rows is a separate field from data, so nothing ties it to data.size().
     */
    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String description;
        private String pic;
        private int source_type;
        private String value;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPic() {
            return pic;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getValue() {
            return value;
        }
    }
}
