/*
 * Holds the success flag and one book's details from that reply. msg and length are parsed but
 * have no getters, and data is null if the reply lacks it.
 */
package com.lordalix.app.transcribe.bean;

/**
 * Reply of GET book/{id}: content is the Base64 of the text.
 */
public class BookBean {
    private boolean ok;
    private String msg;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String original_author;
        private String pic;
        private String catalog_id;
        private int click_sum;
        private int length;
        /**
         * Kept exactly as parsed; nothing in this class decodes it.
         */
        private String content;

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

        public String getCatalog_id() {
            return catalog_id;
        }

        public int getClick_sum() {
            return click_sum;
        }

        public String getContent() {
            return content;
        }
    }
}
