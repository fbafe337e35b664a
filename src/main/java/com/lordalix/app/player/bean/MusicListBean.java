/*
 * Holds one row of the play queue. Two constructors fill it: the full one takes every stored
 * field, and the short one takes only what a list reply carries. checked is a transient flag that
 * setChecked sets and that is never stored.
 */
package com.lordalix.app.player.bean;

/**
 * One row of the play queue (greenDAO table MUSIC_LIST_BEAN). An audio under review has an
 * empty audioId and is played by its auditId.
 */
public class MusicListBean {

    /**
     * null when the short constructor is used.
     */
    private Long id;
    private String audioId;
    private String audioName;
    private String audioImg;
    private String url;
    private String userId;
    private String userName;
    private String auditId;
    /**
     * Both publish_type and length stay 0 when the short constructor is used.
     */
    private int publish_type;
    private int length;
    /**
     * transient, so Gson skips it; it is false until setChecked is called.
     */
    private transient boolean checked;

    /**
     * Arguments follow field order. publish_type and length are both int, so swapping them still
     * compiles.
     */
    public MusicListBean(Long id, String audioId, String audioName, String audioImg, String url,
            String userId, String userName, String auditId, int publish_type, int length) {
        this.id = id;
        this.audioId = audioId;
        this.audioName = audioName;
        this.audioImg = audioImg;
        this.url = url;
        this.userId = userId;
        this.userName = userName;
        this.auditId = auditId;
        this.publish_type = publish_type;
        this.length = length;
    }

    /** A queue row built from a list reply that carries no author name, audit id, type or length. */
    public MusicListBean(String audioId, String audioName, String audioImg, String url,
            String userId) {
        // userName and auditId are left null here, so these rows are identified by audioId alone.
        this.audioId = audioId;
        this.audioName = audioName;
        this.audioImg = audioImg;
        this.url = url;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public int getPublish_type() {
        return publish_type;
    }

    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Only a setter is shown; the flag is not part of the constructors.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
