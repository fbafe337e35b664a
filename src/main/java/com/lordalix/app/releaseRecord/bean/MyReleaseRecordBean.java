package com.lordalix.app.releaseRecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：录制录音发布时录音编辑需要的数据
 */
public class MyReleaseRecordBean implements Parcelable {

  /**
   * id唯一标识符
   */
  private Long id;

  /**
   * 录制音频文件路径
   */
  private String audioPath;

  /**
   * 录制音频封面图文件路径
   */
  private String photoPath;

  /**
   * 作品标题
   */
  private String title;

  /**
   * 作品简介
   */
  private String description;

  /**
   * 作品发布类型
   */
  private int releaseType;

  /**
   * 作品类型
   */
  private String storyType;

  /**
   * 作品类型 的唯一标识符
   */
  private String storyTypeId;

  /**
   * 专辑名称
   */
  private String album;

  /**
   * 专辑名称 的唯一标识符
   */
  private String albumId;

  /**
   * 版权义务
   */
  private boolean agreeCommitment = true;

  /**
   * 录音总时间
   */
  private int totalTime;

  /**
   * 录音时间
   */
  private String date;

  /**
   * 作品id
   */
  private String bookId;

  /**
   * 发布需要的作品图片
   */
  private String releasePhotoPath;

  /**
   * 录音的pcm文件路径
   */
  private String localPcmPath;

  /**
   * Leaves every field at its default: references null, ints zero, and agreeCommitment true from
   * its initializer.
   */
  public MyReleaseRecordBean() {
  }

  /**
   * Sets all sixteen fields from the arguments, so passing false for agreeCommitment overrides the
   * true default.
   */
  public MyReleaseRecordBean(Long id, String audioPath, String photoPath,
      String title, String description, int releaseType,
      String storyType, String storyTypeId, String album, String albumId,
      boolean agreeCommitment, int totalTime, String date,
      String bookId, String releasePhotoPath, String localPcmPath) {
    this.id = id;
    this.audioPath = audioPath;
    this.photoPath = photoPath;
    this.title = title;
    this.description = description;
    this.releaseType = releaseType;
    this.storyType = storyType;
    this.storyTypeId = storyTypeId;
    this.album = album;
    this.albumId = albumId;
    this.agreeCommitment = agreeCommitment;
    this.totalTime = totalTime;
    this.date = date;
    this.bookId = bookId;
    this.releasePhotoPath = releasePhotoPath;
    this.localPcmPath = localPcmPath;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getAudioPath() {
    return audioPath;
  }

  public void setAudioPath(String audioPath) {
    this.audioPath = audioPath;
  }

  public String getPhotoPath() {
    return photoPath;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getReleaseType() {
    return releaseType;
  }

  public void setReleaseType(int releaseType) {
    this.releaseType = releaseType;
  }

  public String getStoryType() {
    return storyType;
  }

  public void setStoryType(String storyType) {
    this.storyType = storyType;
  }

  public String getStoryTypeId() {
    return storyTypeId;
  }

  public void setStoryTypeId(String storyTypeId) {
    this.storyTypeId = storyTypeId;
  }

  public String getAlbum() {
    return album;
  }

  public void setAlbum(String album) {
    this.album = album;
  }

  public String getAlbumId() {
    return albumId;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public boolean getAgreeCommitment() {
    return agreeCommitment;
  }

  public void setAgreeCommitment(boolean agreeCommitment) {
    this.agreeCommitment = agreeCommitment;
  }

  public int getTotalTime() {
    return totalTime;
  }

  public void setTotalTime(int totalTime) {
    this.totalTime = totalTime;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getBookId() {
    return bookId;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public String getReleasePhotoPath() {
    return releasePhotoPath;
  }

  public void setReleasePhotoPath(String releasePhotoPath) {
    this.releasePhotoPath = releasePhotoPath;
  }

  public String getLocalPcmPath() {
    return localPcmPath;
  }

  public void setLocalPcmPath(String localPcmPath) {
    this.localPcmPath = localPcmPath;
  }

  /**
   * Returns 0 because none of the fields holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is a boxed Long that may be null. writeValue records a type tag with the value so null
    // survives the round trip, which writeLong could not do.
    dest.writeValue(this.id);
    dest.writeString(this.audioPath);
    dest.writeString(this.photoPath);
    dest.writeString(this.title);
    dest.writeString(this.description);
    dest.writeInt(this.releaseType);
    dest.writeString(this.storyType);
    dest.writeString(this.storyTypeId);
    dest.writeString(this.album);
    dest.writeString(this.albumId);
    // The boolean is written as a single byte, 1 for true and 0 for false. The reader treats any
    // nonzero byte as true.
    dest.writeByte(this.agreeCommitment ? (byte) 1 : (byte) 0);
    dest.writeInt(this.totalTime);
    dest.writeString(this.date);
    dest.writeString(this.bookId);
    dest.writeString(this.releasePhotoPath);
    dest.writeString(this.localPcmPath);
  }

  /**
   * Reads in exactly the order writeToParcel writes. Changing the order on one side only shifts
   * every later read; if photoPath were no longer written, this would read the title string into
   * photoPath.
   */
  protected MyReleaseRecordBean(Parcel in) {
    // readValue returns the tagged value, here a Long or null, and the cast restores the boxed
    // type.
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.audioPath = in.readString();
    this.photoPath = in.readString();
    this.title = in.readString();
    this.description = in.readString();
    this.releaseType = in.readInt();
    this.storyType = in.readString();
    this.storyTypeId = in.readString();
    this.album = in.readString();
    this.albumId = in.readString();
    this.agreeCommitment = in.readByte() != 0;
    this.totalTime = in.readInt();
    this.date = in.readString();
    this.bookId = in.readString();
    this.releasePhotoPath = in.readString();
    this.localPcmPath = in.readString();
  }

  /**
   * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays.
   * The field must be public, static and named CREATOR.
   */
  public static final Parcelable.Creator<MyReleaseRecordBean> CREATOR = new Parcelable.Creator<MyReleaseRecordBean>() {
    @Override
    public MyReleaseRecordBean createFromParcel(Parcel source) {
      return new MyReleaseRecordBean(source);
    }

    @Override
    public MyReleaseRecordBean[] newArray(int size) {
      return new MyReleaseRecordBean[size];
    }
  };
}
