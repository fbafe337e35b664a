package com.lordalix.app.my_Audio.bean;

/**
 * List item for an audio entry that carries two selection flags, Choosed and isCheck, which are
 * kept separately.
 */
public class AudioPassListBean {

    /**
     * Choosed and isCheck both start false and nothing in this class keeps them in sync. Changing
     * one leaves the other as it was.
     */
    boolean Choosed;
    public boolean isCheck = false;

    String id;
    String name;
    int publish_type;
    double length;
    int play_sum;
    String pic;

    /**
     * Sets only the data fields, so every new item starts with both selection flags false.
     */
    public AudioPassListBean(String id, String name, int publish_type, double length, int play_sum, String pic) {
        this.id = id;
        this.name = name;
        this.publish_type = publish_type;
        this.length = length;
        this.play_sum = play_sum;
        this.pic = pic;
    }

    /**
     * 获取 id
     * @return id
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置 id
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取 name
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * 设置 name
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取 publish_type
     * @return publish_type
     */
    public int getPublish_type() {
        return this.publish_type;
    }

    /**
     * 设置 publish_type
     * @param publish_type publish_type
     */
    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    /**
     * 获取 length
     * @return length
     */
    public double getLength() {
        return this.length;
    }

    /**
     * 设置 length
     * @param length length
     */
    public void setLength(double length) {
        this.length = length;
    }

    /**
     * 获取 play_sum
     * @return play_sum
     */
    public int getPlay_sum() {
        return this.play_sum;
    }

    /**
     * 设置 play_sum
     * @param play_sum play_sum
     */
    public void setPlay_sum(int play_sum) {
        this.play_sum = play_sum;
    }

    /**
     * 获取 pic
     * @return pic
     */
    public String getPic() {
        return this.pic;
    }

    /**
     * 设置 pic
     * @param pic pic
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Reads Choosed only. The public isCheck field is not consulted.
     */
    public boolean isChoosed() {
        return Choosed;
    }

    public void setChoosed(boolean choosed) {
        Choosed = choosed;
    }
}
