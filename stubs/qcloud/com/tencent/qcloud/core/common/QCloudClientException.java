package com.tencent.qcloud.core.common;

/**
 * Stand-in for the qcloud-foundation client-side error, written for this project (not the real SDK).
 */
public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(Throwable cause) {
        super(cause);
    }
}
