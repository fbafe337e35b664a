/*
 * Holds one page of catalog texts with the ok flag and row count the reply carried.
 */
package com.lordalix.app.classifydetails.general.bean;

import java.util.List;

/**
 * Reply of GET book/books: the texts of a catalog.
 */
public class ClassifyDetailsBean {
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
     * Matches BannerAlbumBean.DataBean field for field: id, name, original author, cover pic, and
     * the click_sum and length counters. The counters read as 0 when the reply omits them.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String original_author;
        private String pic;
        private int click_sum;
        private int length;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginal_author() {
            return original_author;
        }

        public String getPic() {
            return pic;
        }

        public int getClick_sum() {
            return click_sum;
        }

        public int getLength() {
            return length;
        }
    }
}
