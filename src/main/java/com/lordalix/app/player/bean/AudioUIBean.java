/*
 * Holds the display fields of one audio item and lets Android move it between components as a
 * Parcel. String getters turn a null field into "", and the two int fields read 0 until set, so
 * readers never see null. writeToParcel and the protected Parcel constructor have to handle the
 * thirteen fields in the same order and with the same types, because a Parcel is read back in
 * sequence. CREATOR is the hook the platform uses to rebuild an instance from that sequence.
 */
package com.lordalix.app.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioUIBean implements Parcelable {
    /*
     * audioId : 音频ID
     * audioName : 音频名称
     * audioUrl : 音频地址
     * audioPicUrl : 音频图片
     * releaseType ：发布类型
     * authorId : 作者ID
     * authorName: 作者名字
     * playSum ：播放量
     * createTime: 创建时间
     * updateTime：更新时间
     * auditId：审核ID
     * audioUserid：声音用户ID
     * authorUrl ：作者头像
     * */


    private String audioId;
    private String audioName;
    private String audioUrl;
    private String audioPicUrl;
    private int releaseType;
    private String authorId;
    private String authorName;
    private int playSum;
    private String createTime;
    private String updateTime;
    private String auditId;
    private String audioUserid;
    private String authorUrl;

    public String getAudioId() {
        // Setters store null as given, so a field set to null still reads back as "" here but is
        // written to the parcel as null and read back as null.
        return audioId == null ? "" : audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName == null ? "" : audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioPicUrl() {
        return audioPicUrl == null ? "" : audioPicUrl;
    }

    public void setAudioPicUrl(String audioPicUrl) {
        this.audioPicUrl = audioPicUrl;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public String getAuthorId() {
        return authorId == null ? "" : authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName == null ? "" : authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getPlaySum() {
        return playSum;
    }

    public void setPlaySum(int playSum) {
        this.playSum = playSum;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAuditId() {
        return auditId == null ? "" : auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getAudioUserid() {
        return audioUserid == null ? "" : audioUserid;
    }

    public void setAudioUserid(String audioUserid) {
        this.audioUserid = audioUserid;
    }

    public String getAuthorUrl() {
        return authorUrl == null ? "" : authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order below is the wire format: the constructor reads the same sequence, so
        // releaseType is written fifth with writeInt and must be read fifth with readInt. A new
        // field has to go at the same position in both methods, or every later value shifts.
        parcel.writeString(audioId);
        parcel.writeString(audioName);
        parcel.writeString(audioUrl);
        parcel.writeString(audioPicUrl);
        parcel.writeInt(releaseType);
        parcel.writeString(authorId);
        parcel.writeString(authorName);
        parcel.writeInt(playSum);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeString(auditId);
        parcel.writeString(audioUserid);
        parcel.writeString(authorUrl);
    }

    /**
     * Leaves every String field null and both ints 0, so getters return "" and 0 until setters
     * run.
     */
    public AudioUIBean() {
    }

    /**
     * Android finds this through a public static final field that must be named CREATOR; renaming
     * it breaks unparcelling.
     */
    public static final Creator<AudioUIBean> CREATOR = new Creator<AudioUIBean>() {
        @Override
        public AudioUIBean createFromParcel(Parcel parcel) {
            return new AudioUIBean(parcel);
        }

        @Override
        public AudioUIBean[] newArray(int i) {
            // The array has the requested length and holds only nulls, which the platform fills
            // itself.
            return new AudioUIBean[i];
        }
    };

    /**
     * CREATOR calls this; each read must match the type and position of the matching write in
     * writeToParcel.
     */
    protected AudioUIBean(Parcel in) {
        this.audioId = in.readString();
        this.audioName = in.readString();
        this.audioUrl = in.readString();
        this.audioPicUrl = in.readString();
        this.releaseType = in.readInt();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.playSum = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.auditId = in.readString();
        this.audioUserid = in.readString();
        this.authorUrl = in.readString();
    }


}
