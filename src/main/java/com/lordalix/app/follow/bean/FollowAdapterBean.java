/*
 * A mutable row value for the follow feed: a no-argument constructor plus a setter per field, so a
 * row is filled field by field. It has the audio fields of FollowAudioBean.DataBean except
 * album_id. It adds comment_sum and three author fields: user_name, user_pic and user_pic_3rd.
 */
package com.lordalix.app.follow.bean;

/**
 * One row of the follow feed: an audio with its author and its comment count.
 */
public class FollowAdapterBean {
    /**
     * id and user_id match the same-named fields of FollowAudioBean.DataBean. setId and setUser_id
     * store whatever they get, null included, with no checks.
     */
    private String id;
    private String user_id;
    private String catalog_id;
    private String top_catalog_id;
    private String book_id;
    private String name;
    private String subject;
    private String description;
    /**
     * source_type, publish_type, length, click_sum, play_sum and comment_sum are ints and read as
     * 0 until set.
     */
    private int source_type;
    private String created_at;
    private String updated_at;
    private String recommend_created_at;
    private int publish_type;
    private String storage_type;
    /**
     * enable and disable_comment are booleans and read as false until set.
     */
    private boolean enable;
    private String url;
    private int length;
    private boolean disable_comment;
    private int click_sum;
    private int play_sum;
    /**
     * pic and pic_3rd, like user_pic and user_pic_3rd below, form a pair of image fields. Only pic
     * and user_pic have getters.
     */
    private String pic;
    private String pic_3rd;
    /**
     * comment_sum has no counterpart in FollowAudioBean.DataBean. A row copied from that bean
     * keeps 0 here until setComment_sum is called.
     */
    private int comment_sum;
    /**
     * The user_ fields describe the audio's author and also have no counterpart in the audio bean.
     * These strings stay null until set.
     */
    private String user_name;
    private String user_pic;
    private String user_pic_3rd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * catalog_id, top_catalog_id and book_id are set as plain strings, with no format check.
     */
    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setTop_catalog_id(String top_catalog_id) {
        this.top_catalog_id = top_catalog_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    /**
     * created_at and updated_at are kept as the text given to the setters. Any date formatting is
     * left to whoever reads them.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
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

    public void setStorage_type(String storage_type) {
        this.storage_type = storage_type;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDisable_comment(boolean disable_comment) {
        this.disable_comment = disable_comment;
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
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_3rd(String pic_3rd) {
        this.pic_3rd = pic_3rd;
    }

    public int getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(int comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setUser_pic_3rd(String user_pic_3rd) {
        this.user_pic_3rd = user_pic_3rd;
    }
}
