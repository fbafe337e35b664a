/*
 * Records the outcome of a QQ or QZone share: each callback logs it and replaces one ShareResult,
 * which getResult returns (null before any callback). A cancel stores code -1, success stores code
 * 0 with the response text, and an error keeps the SDK's code and message.
 */
package com.tencent.tac.social.share;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
    private ShareResult result;

    @Override
    public void onCancel() {
        QCloudLogger.d("tacApp", "QQ share canceled");
        result = new ShareResult(3, -1, null);
    }

    @Override
    public void onComplete(Object response) {
        QCloudLogger.d("tacApp", "QQ share complete: " + response.toString());
        result = new ShareResult(1, 0, response.toString());
    }

    @Override
    public void onError(UiError error) {
        QCloudLogger.d("tacApp", "QQ share error: " + error.errorMessage);
        result = new ShareResult(1, error.errorCode, error.errorMessage);
    }

    ShareResult getResult() {
        return result;
    }
}
