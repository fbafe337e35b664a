/*
 * Holds the success flag, message and created record of that reply; setData lets code replace the
 * parsed record.
 */
package com.lordalix.app.releaseRecord.bean;

/**
 * Reply of PUT audio: the new audio record.
 */
public class ReleaseRecordBean {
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

    /**
     * Id and url of the created audio, read-only once parsed.
     */
    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
