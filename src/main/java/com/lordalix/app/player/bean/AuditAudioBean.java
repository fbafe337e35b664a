/*
 * Holds an audio under review as Gson reads it from the reply. Callers check isOk before using
 * getData. The setters on DataBean let the app fill or change fields after parsing.
 */
package com.lordalix.app.player.bean;

/**
 * Reply of GET audio.audit/{id}: an audio under review. The DataBean is posted to PlayerActivity (event code 37).
 */
public class AuditAudioBean {
    private boolean ok;
    private String msg;
    private int code;
    /**
     * null when the reply has no data object, even if ok is true.
     */
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Any field missing from the reply stays null for the strings and 0 for the ints.
     */
    public static class DataBean {
        private String id;
        private String user_id;
        private String book_id;
        private String catalog_id;
        private String name;
        private String pic;
        private String url;
        private String description;
        private String subject;
        /**
         * created_at and updated_at are kept as the raw text of the reply and are not parsed into
         * dates.
         */
        private String created_at;
        private String updated_at;
        private int length;
        private int play_sum;
        private int publish_type;
        private int source_type;
        private int status;

        /**
         * Public no-argument constructor: Gson uses it when parsing, and app code can build a
         * DataBean and fill it through the setters.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public String getSubject() {
            return subject;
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

        public void setLength(int length) {
            this.length = length;
        }

        public int getPlay_sum() {
            return play_sum;
        }

        public int getPublish_type() {
            return publish_type;
        }

        public void setPublish_type(int publish_type) {
            this.publish_type = publish_type;
        }

        public int getSource_type() {
            return source_type;
        }
    }
}
