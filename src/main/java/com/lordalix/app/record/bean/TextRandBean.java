/*
 * Holds a list of audio records. Each record has its own id, a book id and a user id, a name,
 * cover and url, and created and updated times as strings, plus length, play sum and publish type
 * as ints. isOk is exposed but rows is not. Nothing here has a setter, so in an unfilled record
 * the strings read null and the ints 0.
 */
package com.lordalix.app.record.bean;

import java.util.List;

/**
 * Reply of GET audio/audios for a text.
 */
public class TextRandBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String book_id;
        private String user_id;
        private String name;
        private String pic;
        private String url;
        private String created_at;
        private String updated_at;
        private int length;
        private int play_sum;
        private int publish_type;

        public String getId() {
            return id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getLength() {
            return length;
        }

        public int getPlay_sum() {
            return play_sum;
        }

        public int getPublish_type() {
            return publish_type;
        }
    }
}
