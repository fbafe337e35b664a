/*
 * Parses the upload-token reply into ok, msg and a DataBean holding the object key and the upload
 * token for Qiniu.
 */
package com.lordalix.app.my_Audio.bean;

/**
 * Reply of GET storage/qiniu.get_up_token/{type}/{key}: the upload key and token.
 */
public class QiNiuBean {
    private boolean ok;
    private String msg;
    private DataBean data;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * key names the stored object and token authorizes the upload; each is null if the reply
         * lacks it.
         */
        private String key;
        private String token;

        public String getKey() {
            return key;
        }

        public String getToken() {
            return token;
        }
    }
}
