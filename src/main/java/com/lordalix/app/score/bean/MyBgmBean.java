package com.lordalix.app.score.bean;

/**
 * One downloaded background music (greenDAO table MY_BGM_BEAN): its files are <name>.m4a and
 * <name>.pcm, length is in seconds. playing and selected are list state only, not stored.
 */
public class MyBgmBean {

    private Long id;
    private String name;
    private double length;
    private transient boolean playing;
    private transient boolean selected;

    public MyBgmBean(Long id, String name, double length) {
        this.id = id;
        this.name = name;
        this.length = length;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
