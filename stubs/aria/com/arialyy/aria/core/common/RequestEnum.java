// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.common;

public enum RequestEnum {
    GET("GET"), POST("POST");

    public final String name;

    RequestEnum(String name) {
        this.name = name;
    }
}
