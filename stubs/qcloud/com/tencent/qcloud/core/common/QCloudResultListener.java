package com.tencent.qcloud.core.common;

/**
 * Stand-in for the qcloud-foundation result callback, written for this project (not the real SDK).
 */
public interface QCloudResultListener<T> {

    void onSuccess(T result);

    void onFailure(QCloudClientException clientException, QCloudServiceException serviceException);
}
