/*
 * Connects the QQ SDK's login and profile calls to QCloud result listeners. signIn stores a
 * LoginListener and starts login on the shared Tencent api. The hosting activity must pass its
 * activity results to handleActivityResult, which hands the QQ login result to that stored
 * listener. The listener turns the returned JSON into OAuth2Credentials. getUserInfo loads the
 * given credentials into the same api object and asks for the profile through a UserInfoListener.
 * Both listeners extend ResponseListener, which turns SDK completions and errors into onSuccess or
 * onFailure and stays silent on cancel.
 */
package com.tencent.tac.social.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.qcloud.core.auth.OAuth2Credentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudResultListener;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.tac.social.SocialQQ;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQAuthProvider {

    public static final String PLATFORM = "QQ";
    private Tencent api;
    private Context context;
    private LoginListener loginListener;

    public QQAuthProvider(Context context) {
        // Keeps the application context rather than the caller's context, and the same context is
        // later passed to UserInfo.
        this.context = context.getApplicationContext();
        this.api = SocialQQ.getInstance(this.context).getApi();
    }

    public void getUserInfo(OAuth2Credentials credentials, QCloudResultListener<TACOpenUserInfo> listener) {
        // The token object is read before the new open id and access token are set, and its
        // session validity is checked only after those calls.
        QQToken token = api.getQQToken();
        api.setOpenId(credentials.getOpenId());
        // The SDK takes the expiry as a string, so 7776 seconds is passed as "7776".
        api.setAccessToken(credentials.getAccessToken(), "" + credentials.getExpiresInSeconds());
        if (token != null && token.isSessionValid()) {
            UserInfo userInfo = new UserInfo(context, token);
            userInfo.getUserInfo(new UserInfoListener(token, listener));
        } else {
            // This failure comes as a client exception with the service exception left null.
            listener.onFailure(new QCloudClientException("credential is expired"), null);
        }
    }

    public void handleActivityResult(int reqCode, int resCode, Intent data) {
        // 11101 是 QQ 登录请求的 request code
        if (loginListener != null && reqCode == 11101) {
            Tencent.onActivityResultData(reqCode, resCode, data, loginListener);
        }
    }

    public void signIn(Activity activity, QCloudResultListener<OAuth2Credentials> listener) {
        // Each sign-in replaces the stored listener, so only the latest call receives the
        // forwarded result.
        loginListener = new LoginListener(listener);
        api.login(activity, "get_simple_userinfo", loginListener);
    }

    private static class LoginListener extends ResponseListener<OAuth2Credentials> {

        LoginListener(QCloudResultListener<OAuth2Credentials> listener) {
            super(listener);
        }

        @Override
        protected OAuth2Credentials parseResponse(JSONObject jsonObject) {
            return parseCredentials(jsonObject);
        }

        protected OAuth2Credentials parseCredentials(JSONObject json) {
            // The start time is the device clock at parse time. A missing expires_in becomes 0
            // through optLong, and the scope is the fixed requested scope, not a value from the
            // response.
            return new OAuth2Credentials.Builder()
                    .accessToken(json.optString("access_token"))
                    .tokenStartTime(System.currentTimeMillis())
                    .expiresInSeconds(json.optLong("expires_in"))
                    .openId(json.optString("openid"))
                    .scope("get_simple_userinfo")
                    .platform(PLATFORM)
                    .build();
        }
    }

    private static class UserInfoListener extends ResponseListener<TACOpenUserInfo> {

        private QQToken token;

        @Override
        protected TACOpenUserInfo parseResponse(JSONObject jsonObject) {
            return parseUserInfo(jsonObject);
        }

        UserInfoListener(QQToken token, QCloudResultListener<TACOpenUserInfo> listener) {
            super(listener);
            this.token = token;
        }

        protected TACOpenUserInfo parseUserInfo(JSONObject json) {
            // Prefers figureurl_qq_2 and falls back to figureurl_qq_1. If both are missing, the
            // avatar ends up as the empty string, the default of the one-argument optString.
            String avatar = json.optString("figureurl_qq_2", null);
            if (avatar == null) {
                avatar = json.optString("figureurl_qq_1");
            }
            // The open id comes from the token held by the listener, not from the profile JSON.
            return new TACOpenUserInfo(
                    token.getOpenId(),
                    json.optString("nickname"),
                    avatar,
                    json
            );
        }
    }

    private abstract static class ResponseListener<T> implements IUiListener {

        private final QCloudResultListener<T> listener;

        ResponseListener(QCloudResultListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object obj) {
            // Any other result, including null, is reported as a service failure and is never
            // passed to parseResponse.
            if (obj instanceof JSONObject) {
                T tac = parseResponse((JSONObject) obj);
                listener.onSuccess(tac);
            } else {
                QCloudServiceException e = new QCloudServiceException("qq json error");
                listener.onFailure(null, e);
            }
        }

        @Override
        public void onCancel() {
            // 取消时不触发回调
        }

        @Override
        public void onError(UiError uiError) {
            // For example, code -6 with message "bad" gives "qq error -6: bad", delivered as a
            // service exception with no client exception.
            QCloudServiceException e = new QCloudServiceException(
                    "qq error " + uiError.errorCode + ": " + uiError.errorMessage);
            listener.onFailure(null, e);
        }

        protected abstract T parseResponse(JSONObject jsonObject);
    }
}
