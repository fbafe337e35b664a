/*
 * Holds one page of audio search hits with the success flag and a row count. Each hit carries an
 * id, pic, name, publish type, length and play count.
 */
package com.lordalix.app.search.bean;

import java.util.List;

/**
 * Reply of GET audio/audios searched by keywords.
 */
public class AudioBean {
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
     * Field names mirror the JSON keys because Gson matches by field name, which is why
     * publish_type and play_sum stay in snake_case.
     */
    public static class DataBean {
        private String id;
        private String pic;
        private String name;
        private int publish_type;
        private int length;
        private int play_sum;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getPublish_type() {
            return publish_type;
        }

        public int getLength() {
            return length;
        }

        public int getPlay_sum() {
            return play_sum;
        }
    }
}
