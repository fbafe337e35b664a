/*
 * Holds a page of recommended audios and the rows total. Each audio carries an id, cover, publish
 * type, name, length and play sum. ok has no getter, so callers see only rows and data, which stay
 * 0 and null when unfilled.
 */
package com.lordalix.app.recommendmore.bean;

import java.util.List;

/**
 * Reply of GET audio/audios/recommend.
 */
public class RecommendMoreBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pic;
        private int publish_type;
        private String name;
        private int length;
        private int play_sum;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getPublish_type() {
            return publish_type;
        }

        public String getName() {
            return name;
        }

        public int getLength() {
            return length;
        }

        public int getPlay_sum() {
            return play_sum;
        }
    }
}
