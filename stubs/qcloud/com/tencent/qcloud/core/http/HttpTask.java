package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudResultListener;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the qcloud-foundation task, written for this project (not the real SDK): runs the
 * request with OkHttp and hands the string body, or the I/O error, to the listener on the
 * executor given to observeOn. A listener added after completion still gets the outcome.
 */
public class HttpTask {

    private final QCloudHttpClient client;
    private final HttpRequest<?> request;
    private Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    private QCloudResultListener<HttpResult<String>> listener;
    private HttpResult<String> result;
    private IOException error;
    private boolean done;

    HttpTask(QCloudHttpClient client, HttpRequest<?> request) {
        this.client = client;
        this.request = request;
    }

    public HttpTask schedule() {
        // This stub always sends the request with a null body, and OkHttp's Request.Builder.method
        // throws IllegalArgumentException for a method that needs a body, such as POST or PUT, so
        // only body-less requests run here; the SDK's task sends the request's body.
        Request okRequest = new Request.Builder().url(request.url).method(request.method, null).build();
        client.okHttpClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    finish(new HttpResult<>(response.code(), response.body().string()), null);
                } finally {
                    response.close();
                }
            }
        });
        return this;
    }

    public synchronized HttpTask observeOn(Executor executor) {
        this.executor = executor;
        return this;
    }

    public synchronized HttpTask addResultListener(QCloudResultListener<HttpResult<String>> listener) {
        this.listener = listener;
        if (done) {
            deliver();
        }
        return this;
    }

    private synchronized void finish(HttpResult<String> result, IOException error) {
        this.result = result;
        this.error = error;
        done = true;
        if (listener != null) {
            deliver();
        }
    }

    private void deliver() {
        final QCloudResultListener<HttpResult<String>> l = listener;
        final HttpResult<String> r = result;
        final IOException e = error;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    l.onSuccess(r);
                } else {
                    l.onFailure(new QCloudClientException(e), null);
                }
            }
        });
    }
}
