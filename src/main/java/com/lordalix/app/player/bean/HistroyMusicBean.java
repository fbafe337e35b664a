/*
 * Holds one row of the listening history table. It carries the audio's name, cover, author, length
 * and type, plus the audit id. All fields have getters and setters, and the full constructor takes
 * them in field order.
 */
package com.lordalix.app.player.bean;

/**
 * One listened audio (greenDAO table HISTROY_MUSIC_BEAN): otherName is the author name, time the
 * length in seconds, type the publish type.
 */
public class HistroyMusicBean {

    /**
     * Boxed Long, so a bean can be built with a null id.
     */
    private Long id;
    private String audioId;
    private String imgUrl;
    private String name;
    private String otherName;
    private int time;
    private int type;
    /**
     * Kept next to audioId so an audio under review can be stored too.
     */
    private String auditId;

    /**
     * Arguments follow field order. time and type are both int, so swapping them still compiles
     * but stores wrong values.
     */
    public HistroyMusicBean(Long id, String audioId, String imgUrl, String name, String otherName,
            int time, int type, String auditId) {
        this.id = id;
        this.audioId = audioId;
        this.imgUrl = imgUrl;
        this.name = name;
        this.otherName = otherName;
        this.time = time;
        this.type = type;
        this.auditId = auditId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

}
