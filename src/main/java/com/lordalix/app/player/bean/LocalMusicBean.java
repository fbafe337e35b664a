/*
 * Holds one row of the downloaded audio table. It carries the same audio fields as the history
 * row, plus the path of the saved file and the author's id and image. It also carries a flag for
 * official audio. All twelve fields have getters and setters, and the single constructor takes
 * them in field order.
 */
package com.lordalix.app.player.bean;

/**
 * One downloaded audio (greenDAO table LOCAL_MUSIC_BEAN), played offline from localAudioPath.
 */
public class LocalMusicBean {

    /**
     * Boxed Long, so a bean can carry a null id.
     */
    private Long id;
    private String audioId;
    private String imgUrl;
    private String name;
    private String otherName;
    private int time;
    private int type;
    private String auditId;
    /**
     * Path of the saved audio file, used to play without the network.
     */
    private String localAudioPath;
    private String authorId;
    private String authorImg;
    /**
     * Named isOfficialAudio, so its accessors are getIsOfficialAudio and setIsOfficialAudio rather
     * than the usual isX form.
     */
    private boolean isOfficialAudio;

    /**
     * Twelve arguments in field order, many of them adjacent Strings. A swap such as authorId with
     * authorImg still compiles, so callers must keep this order.
     */
    public LocalMusicBean(Long id, String audioId, String imgUrl, String name, String otherName,
            int time, int type, String auditId, String localAudioPath, String authorId,
            String authorImg, boolean isOfficialAudio) {
        this.id = id;
        this.audioId = audioId;
        this.imgUrl = imgUrl;
        this.name = name;
        this.otherName = otherName;
        this.time = time;
        this.type = type;
        this.auditId = auditId;
        this.localAudioPath = localAudioPath;
        this.authorId = authorId;
        this.authorImg = authorImg;
        this.isOfficialAudio = isOfficialAudio;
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

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    /**
     * Returns false unless the constructor or setter stored true.
     */
    public boolean getIsOfficialAudio() {
        return isOfficialAudio;
    }

    public void setIsOfficialAudio(boolean isOfficialAudio) {
        this.isOfficialAudio = isOfficialAudio;
    }

}
