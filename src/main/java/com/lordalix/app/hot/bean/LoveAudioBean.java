/*
 * Holds a reply listing audios: the ok flag, a rows count and a list of DataBean entries. Unlike
 * CommendBean's entries, each exposes its length through a getter, along with id, picture, publish
 * type, name, play count and url. No setters exist, so fields keep their defaults unless set
 * through reflection.
 */
package com.lordalix.app.hot.bean;

import java.util.List;

/**
 * Reply of GET audio/audios: a podcaster's audios.
 */
public class LoveAudioBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    /**
     * Kept apart from data, so it need not equal the number of entries returned.
     */
    public int getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        private String pic;
        private int publish_type;
        private String name;
        private int length;
        private int play_sum;
        private String url;
        private String created_at;
        private String updated_at;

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

        /**
         * Returns 0 when the reply carried no length, since the field is a primitive int.
         */
        public int getLength() {
            return length;
        }

        public int getPlay_sum() {
            return play_sum;
        }

        public String getUrl() {
            return url;
        }
    }
}
