/*
 * Row value whose six fields are set once by the constructor and afterwards only read through
 * getters, since no setters exist.
 */
package com.lordalix.app.histroymore.bean;

/**
 * One row of the earlier recommendations list.
 */
public class HistroyMoreListBean {
    private String id;
    private String img;
    private int type;
    private String name;
    private int time;
    private int count;

    /**
     * Arguments are stored as given with no checks, so a null id, img or name stays null.
     */
    public HistroyMoreListBean(String id, String img, int type, String name, int time, int count) {
        this.id = id;
        this.img = img;
        this.type = type;
        this.name = name;
        this.time = time;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
