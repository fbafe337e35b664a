/*
 * Holds a followed user's audios as the parser set them: the ok flag, a row count without a
 * getter, and a list of DataBean records, each exposed read-only.
 */
package com.lordalix.app.follow.bean;

import java.util.List;

/**
 * Reply of GET audio/audios for a followed user.
 */
public class FollowAudioBean {
    private boolean ok;
    private int rows;
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    /**
     * getData returns null when the reply had no data, the default for a reference field.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field has a getter and none has a setter. It shares its fields with FollowAdapterBean,
     * album_id aside, and lacks that bean's comment count and author fields.
     */
    public static class DataBean {
        private String id;
        private String user_id;
        private String catalog_id;
        private String top_catalog_id;
        private String book_id;
        /**
         * album_id exists only in this bean; FollowAdapterBean has no field for it.
         */
        private String album_id;
        private String name;
        private String subject;
        private String description;
        private int source_type;
        /**
         * created_at, updated_at and recommend_created_at stay strings here; no date parsing
         * happens in this bean.
         */
        private String created_at;
        private String updated_at;
        private String recommend_created_at;
        private int publish_type;
        private String storage_type;
        /**
         * enable and disable_comment read false, and the int counters read 0, when the reply omits
         * them.
         */
        private boolean enable;
        private String url;
        private int length;
        private boolean disable_comment;
        private int click_sum;
        private int play_sum;
        /**
         * pic and pic_3rd are two separate image strings, and either may be null.
         */
        private String pic;
        private String pic_3rd;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCatalog_id() {
            return catalog_id;
        }

        public String getTop_catalog_id() {
            return top_catalog_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getRecommend_created_at() {
            return recommend_created_at;
        }

        public int getPublish_type() {
            return publish_type;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getUrl() {
            return url;
        }

        public int getLength() {
            return length;
        }

        public boolean isDisable_comment() {
            return disable_comment;
        }

        public int getClick_sum() {
            return click_sum;
        }

        public int getPlay_sum() {
            return play_sum;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_3rd() {
            return pic_3rd;
        }
    }
}
