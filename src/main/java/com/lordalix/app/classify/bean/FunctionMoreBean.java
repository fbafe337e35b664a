/*
 * An immutable row value: the constructor sets all seven fields once, and only getters follow.
 * These are the fields of PacifyLightBean.DataBean other than user_id, url and updated_at.
 * FunctionAdapter reads all of them, showing either created_at or play_sum in the count slot and
 * passing the rest to the player.
 */
package com.lordalix.app.classify.bean;

/**
 * One audio row of FunctionActivity's list.
 */
public class FunctionMoreBean {
    private String pic;
    private int publish_type;
    private String name;
    private int length;
    private int play_sum;
    private String id;
    private String created_at;

    public FunctionMoreBean(String pic, int publish_type, String name, int length, int play_sum, String id, String created_at) {
        this.pic = pic;
        this.publish_type = publish_type;
        this.name = name;
        this.length = length;
        this.play_sum = play_sum;
        this.id = id;
        this.created_at = created_at;
    }

    public String getPic() {
        return pic;
    }

    public int getPublish_type() {
        return publish_type;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public int getPlay_sum() {
        return play_sum;
    }

    public String getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }
}
