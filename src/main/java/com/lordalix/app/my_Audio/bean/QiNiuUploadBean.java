package com.lordalix.app.my_Audio.bean;

/**
 * Qiniu's reply to an upload.
 */
public class QiNiuUploadBean {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }
}
