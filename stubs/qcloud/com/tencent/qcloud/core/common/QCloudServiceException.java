package com.tencent.qcloud.core.common;

/**
 * Stand-in for the qcloud-foundation service-side error, written for this project (not the real
 * SDK): a message, an optional cause and a service error code.
 */
public class QCloudServiceException extends Exception {

    private String errorCode;

    public QCloudServiceException(String message) {
        super(message);
    }

    public QCloudServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
