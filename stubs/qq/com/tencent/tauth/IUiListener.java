package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK callback, written for this project (not the real SDK).
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
