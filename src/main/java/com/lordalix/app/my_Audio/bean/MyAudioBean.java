/*
 * Holds one audio record and lets Android pass it between components as a Parcelable. Every String
 * getter returns "" in place of null, while setters store whatever they are given, null included.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order and
 * with the same types, because the Parcel stores no field names. Booleans travel as single bytes.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package com.lordalix.app.my_Audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAudioBean implements Parcelable {

    private String id;                                  //音频ID
    private String user_id;
    private String catalog_id;
    private String top_catalog_id;
    private String book_id;
    private String album_id;
    private String name;                                //音频名称
    private int source_type;
    private String created_at;
    private String updated_at;
    private String recommend_created_at;
    private int publish_type;
    private String storage_type;
    private boolean enable;
    private String url;                                 //音频文件地址
    private double length;                              //音频时长
    private boolean disable_comment;                    //是否允许评论(false:可以评论,true:不允许评论)
    private int click_sum;                              //点击量
    private int play_sum;                               //音频播放次数
    private String pic;
    private String pic_3rd;
    private int status;
    private String source_id;

    //音频ID
    public String getId() {
        // Mapping null to "" lets callers use string methods without null checks. The field itself
        // can still hold null, so a null id is written to the Parcel as null, not as "".
        if (id == null)return  "";
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        if (user_id == null)return  "";
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCatalog_id() {
        if (catalog_id == null)return  "";
        return catalog_id;
    }
    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getTop_catalog_id() {
        if (top_catalog_id == null)return  "";
        return top_catalog_id;
    }
    public void setTop_catalog_id(String top_catalog_id) {
        this.top_catalog_id = top_catalog_id;
    }

    public String getBook_id() {
        if (book_id == null)return  "";
        return book_id;
    }
    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getAlbum_id() {
        if (album_id == null)return  "";
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getName() {
        if (name == null)return  "";
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int getSource_type() {
        return source_type;
    }
    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getCreated_at() {
        if (created_at == null)return  "";
        return created_at;
    }
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        if (updated_at == null)return  "";
        return updated_at;
    }
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getRecommend_created_at() {
        if (recommend_created_at == null)return  "";
        return recommend_created_at;
    }
    public void setRecommend_created_at(String recommend_created_at) {
        this.recommend_created_at = recommend_created_at;
    }

    public int getPublish_type() {
        return publish_type;
    }
    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    public String getStorage_type() {
        if (storage_type == null)return  "";
        return storage_type;
    }
    public void setStorage_type(String storage_type) {
        this.storage_type = storage_type;
    }

    public boolean isEnable() {
        return enable;
    }
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUrl() {
        if (url == null)return  "";
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public double getLength() {
        return length;
    }
    public void setLength(double length) {
        this.length = length;
    }

    public boolean isDisable_comment() {
        return disable_comment;
    }
    public void setDisable_comment(boolean disable_comment) {
        this.disable_comment = disable_comment;
    }

    public int getClick_sum() {
        return click_sum;
    }
    public void setClick_sum(int click_sum) {
        this.click_sum = click_sum;
    }

    public int getPlay_sum() {
        return play_sum;
    }
    public void setPlay_sum(int play_sum) {
        this.play_sum = play_sum;
    }

    public String getPic() {
        if (pic == null)return  "";
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_3rd() {
        if (pic_3rd == null)return  "";
        return pic_3rd;
    }
    public void setPic_3rd(String pic_3rd) {
        this.pic_3rd = pic_3rd;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSource_id() {
        if (source_id == null)return  "";
        return source_id;
    }
    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable.
     * createFromParcel hands the Parcel to the protected constructor, which reads the fields back
     * in write order.
     */
    public static final Creator<MyAudioBean> CREATOR = new Creator<MyAudioBean>() {
        @Override
        public MyAudioBean createFromParcel(Parcel in) {
            return new MyAudioBean(in);
        }

        @Override
        public MyAudioBean[] newArray(int size) {
            // The returned array holds only nulls; callers fill it themselves.
            return new MyAudioBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors, only strings and primitives.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the whole layout of the Parcel. A field added, removed or
        // reordered here must change the same way in MyAudioBean(Parcel), or every value read
        // after it shifts to the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.catalog_id);
        dest.writeString(this.top_catalog_id);
        dest.writeString(this.book_id);
        dest.writeString(this.album_id);
        dest.writeString(this.name);
        dest.writeInt(this.source_type);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.recommend_created_at);
        dest.writeInt(this.publish_type);
        dest.writeString(this.storage_type);
        // A boolean is stored as one byte, 1 for true and 0 for false. The constructor reads it
        // back with != 0.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        // Length is written as a double and must be read with readDouble. Reading it with readInt
        // would consume the wrong number of bytes and misalign every later field.
        dest.writeDouble(this.length);
        dest.writeByte(this.disable_comment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.click_sum);
        dest.writeInt(this.play_sum);
        dest.writeString(this.pic);
        dest.writeString(this.pic_3rd);
        dest.writeInt(this.status);
        dest.writeString(this.source_id);
    }

    /**
     * Leaves every field at its Java default: String fields null (their getters still return ""),
     * ints 0, booleans false and length 0.0.
     */
    public MyAudioBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, source_type is the
     * eighth value and is read with readInt, just as it was written with writeInt.
     */
    protected MyAudioBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.catalog_id = in.readString();
        this.top_catalog_id = in.readString();
        this.book_id = in.readString();
        this.album_id = in.readString();
        this.name = in.readString();
        this.source_type = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.recommend_created_at = in.readString();
        this.publish_type = in.readInt();
        this.storage_type = in.readString();
        // Any nonzero byte counts as true, so only 0 gives false.
        this.enable = in.readByte() != 0;
        this.url = in.readString();
        this.length = in.readDouble();
        this.disable_comment = in.readByte() != 0;
        this.click_sum = in.readInt();
        this.play_sum = in.readInt();
        this.pic = in.readString();
        this.pic_3rd = in.readString();
        this.status = in.readInt();
        this.source_id = in.readString();
    }
}
