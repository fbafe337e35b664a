/*
 * Fixed row model for one user search hit: id, image, name, fan count and phone. All are set once
 * in the constructor, and there are no setters.
 */
package com.lordalix.app.search.bean;

/**
 * One user row of the search results.
 */
public class UserMoreBean {
    private String id;
    private String img;
    private String name;
    private int fanCount;
    private String phone;

    public UserMoreBean(String id, String img, String name, int fanCount, String phone) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.fanCount = fanCount;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getFanCount() {
        return fanCount;
    }

    public String getPhone() {
        return phone;
    }
}
