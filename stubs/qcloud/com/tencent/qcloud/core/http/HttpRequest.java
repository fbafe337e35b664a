package com.tencent.qcloud.core.http;

import okhttp3.HttpUrl;

/**
 * Stand-in for the qcloud-foundation request, written for this project (not the real SDK):
 * a method and a URL built with OkHttp's HttpUrl.
 */
public class HttpRequest<T> {

    final String method;
    final HttpUrl url;

    HttpRequest(String method, HttpUrl url) {
        this.method = method;
        this.url = url;
    }

    public static class Builder<T> {
        private final HttpUrl.Builder url = new HttpUrl.Builder();
        private String method = "GET";

        public Builder<T> scheme(String scheme) {
            url.scheme(scheme);
            return this;
        }

        public Builder<T> method(String method) {
            this.method = method;
            return this;
        }

        public Builder<T> host(String host) {
            url.host(host);
            return this;
        }

        public Builder<T> path(String path) {
            url.encodedPath(path);
            return this;
        }

        public Builder<T> query(String name, String value) {
            url.addQueryParameter(name, value);
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(method, url.build());
        }
    }
}
