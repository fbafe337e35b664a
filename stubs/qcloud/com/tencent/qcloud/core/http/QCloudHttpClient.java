package com.tencent.qcloud.core.http;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the qcloud-foundation HTTP client, written for this project (not the real SDK):
 * requests go out through OkHttp.
 */
public class QCloudHttpClient {

    private static final QCloudHttpClient DEFAULT = new QCloudHttpClient();

    final OkHttpClient okHttpClient = new OkHttpClient();

    public static QCloudHttpClient getDefault() {
        return DEFAULT;
    }

    public HttpTask resolveRequest(HttpRequest<?> request) {
        return new HttpTask(this, request);
    }
}
