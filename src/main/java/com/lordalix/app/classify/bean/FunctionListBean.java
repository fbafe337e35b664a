package com.lordalix.app.classify.bean;

/**
 * One entry of the catalog pop-up of FunctionActivity.
 */
public class FunctionListBean {
    private String id;
    private String name;

    public FunctionListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
