/*
 * Holds one page of text search hits with the success flag and a row count. Each hit carries an
 * id, pic, name, length, click count and original author.
 */
package com.lordalix.app.search.bean;

import java.util.List;

/**
 * Reply of GET book/books searched by keywords.
 */
public class BookBean {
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
     * Snake_case names such as click_sum and original_author match the JSON keys, which Gson maps
     * by field name.
     */
    public static class DataBean {
        private String id;
        private String pic;
        private String name;
        private int length;
        private int click_sum;
        private String original_author;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getLength() {
            return length;
        }

        public int getClick_sum() {
            return click_sum;
        }

        public String getOriginal_author() {
            return original_author;
        }
    }
}
