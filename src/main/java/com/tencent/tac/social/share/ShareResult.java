/*
 * Immutable outcome of a share: one of the RESULT_ constants plus an error code and message.
 * getQQShareResult returns it and records a success event only for RESULT_SUCCESS.
 */
package com.tencent.tac.social.share;

public class ShareResult {

    /**
     * 分享成功
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * 分享失败（代表TAC或者SDK异常导致）
     */
    public static final int RESULT_ERROR = 2;

    /**
     * 用户取消分享
     */
    public static final int RESULT_CANCEL = 3;

    private final int result;

    private final int errCode;

    private final String errMessage;


    public ShareResult(int result, int errCode, String errMessage) {
        this.result = result;
        this.errCode = errCode;
        this.errMessage = errMessage;
    }


    public int getErrCode() {
        return errCode;
    }

    public int getResult() {
        return result;
    }

    public String getErrMessage() {
        return errMessage;
    }

}
