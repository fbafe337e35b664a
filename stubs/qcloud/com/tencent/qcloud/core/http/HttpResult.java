package com.tencent.qcloud.core.http;

/**
 * Stand-in for the qcloud-foundation response, written for this project (not the real SDK):
 * the HTTP status code and the body.
 */
public class HttpResult<T> {

    private final int code;
    private final T content;

    HttpResult(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T content() {
        return content;
    }
}
