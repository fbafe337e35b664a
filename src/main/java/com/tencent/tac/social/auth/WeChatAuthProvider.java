/*
 * Runs WeChat OAuth for the app. signIn and requestAuthorizationCode send an auth request to the
 * WeChat app and keep the listener in a static field. The result comes back later through the
 * static setAuthorizationCode, which does one of three things. With an app secret it exchanges the
 * code for tokens over HTTPS; without one it returns credentials that hold only the code; or it
 * hands the raw code to the code listener. getUserInfo and refreshCredentialInBackground call the
 * WeChat web API and deliver results on the UI thread. Shared helpers parse reply JSON into
 * credentials or user info, or into a QCloudServiceException carrying errcode. Because the pending
 * listeners are static, all instances share them.
 */
package com.tencent.tac.social.auth;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qcloud.core.auth.OAuth2Credentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudResultListener;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.qcloud.core.http.HttpRequest;
import com.tencent.qcloud.core.http.HttpResult;
import com.tencent.qcloud.core.http.QCloudHttpClient;
import com.tencent.qcloud.core.task.TaskExecutors;
import com.tencent.tac.social.SocialWeChat;
import com.tencent.tac.social.WeChatTransaction;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAuthProvider {

    public static final String PLATFORM = "WeChat";

    /**
     * Static so that the static setAuthorizationCode can reach it without an instance. When both
     * pending listeners are set, the sign-in listener is always served first.
     */
    private static QCloudResultListener<OAuth2Credentials> pendingSignInListener;
    private static QCloudResultListener<String> pendingAuthCodeListener;
    private final String appId;
    private IWXAPI api;

    public WeChatAuthProvider(Context context) {
        SocialWeChat social = SocialWeChat.getInstance(context);
        this.api = social.getApi();
        this.appId = social.getAppId();
    }

    public void signIn(QCloudResultListener<OAuth2Credentials> listener) {
        // Overwrites any earlier pending sign-in listener without notifying it, and leaves a
        // pending code listener in place.
        pendingSignInListener = listener;
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "none";
        request.transaction = WeChatTransaction.genAuthTransaction();
        api.sendReq(request);
    }

    public void requestAuthorizationCode(QCloudResultListener<String> listener) {
        pendingAuthCodeListener = listener;
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "none";
        request.transaction = WeChatTransaction.genAuthTransaction();
        api.sendReq(request);
    }

    /**
     * 根据本地创建的异常来判断本地的认证信息是否已经失效
     * @param e 本地异常
     * @return 判断结果，true 表示需要用户重新登录
     */
    public static boolean isUserNeedSignIn(QCloudServiceException e) {
        // Only the two listed codes return true, and a null exception or null code returns false.
        // A code that is not numeric makes parseInt throw NumberFormatException.
        if (e != null && e.getErrorCode() != null) {
            int number = Integer.parseInt(e.getErrorCode());
            return number == 40030
                    || number == 42002;
        }
        return false;
    }

    public void getUserInfo(OAuth2Credentials credentials, final QCloudResultListener<TACOpenUserInfo> listener) {

        // Expiry is checked locally, so expired credentials fail at once without a network
        // request.
        if (credentials.isExpired()) {
            listener.onFailure(new QCloudClientException("credential is expired"), null);
            return;
        }

        // The delivery executor is the UI thread, so both callbacks below run on the main thread.
        QCloudHttpClient.getDefault()
                .resolveRequest(
                        new HttpRequest.Builder()
                                .scheme("https")
                                .method("GET")
                                .host("api.weixin.qq.com")
                                .path("/sns/userinfo")
                                .query("access_token", credentials.getAccessToken())
                                .query("openid", credentials.getOpenId())
                                .build()
                )
                .schedule()
                .observeOn(TaskExecutors.UI_THREAD_EXECUTOR)
                .addResultListener(
                        new QCloudResultListener<HttpResult<String>>() {
                            @Override
                            public void onSuccess(HttpResult<String> result) {
                                // A response that is not successful has its body read as WeChat
                                // error JSON by handleError.
                                if (result.isSuccessful()) {
                                    parseUserInfo(result.content(), listener);
                                } else {
                                    handleError(result.content(), listener);
                                }
                            }

                            @Override
                            public void onFailure(QCloudClientException clientException, QCloudServiceException serviceException) {
                                // Transport failures are passed on unchanged.
                                listener.onFailure(clientException, serviceException);
                            }
                        }
                );
    }

    public void refreshCredentialInBackground(OAuth2Credentials credentials,
                                              final QCloudResultListener<OAuth2Credentials> listener) {
        // Only a null refresh token is rejected here, so an empty string is still sent to the
        // server.
        if (credentials.getRefreshToken() == null) {
            listener.onFailure(new QCloudClientException("missing refresh token"), null);
            return;
        }

        QCloudHttpClient.getDefault()
                .resolveRequest(
                        new HttpRequest.Builder()
                                .scheme("https")
                                .method("GET")
                                .host("api.weixin.qq.com")
                                .path("/sns/oauth2/refresh_token")
                                .query("appid", appId)
                                .query("grant_type", "refresh_token")
                                .query("refresh_token", credentials.getRefreshToken())
                                .build()
                )
                .schedule()
                .observeOn(TaskExecutors.UI_THREAD_EXECUTOR)
                .addResultListener(
                        new QCloudResultListener<HttpResult<String>>() {
                            @Override
                            public void onSuccess(HttpResult<String> result) {
                                if (result.isSuccessful()) {
                                    // The refreshed reply is parsed like the first exchange, and
                                    // the token start time is reset to now.
                                    parseCredentials(result.content(), listener);
                                } else {
                                    handleError(result.content(), listener);
                                }
                            }

                            @Override
                            public void onFailure(QCloudClientException clientException, QCloudServiceException serviceException) {
                                listener.onFailure(clientException, serviceException);
                            }
                        }
                );
    }

    public static void setAuthorizationCode(final String code, final String appId,
                                            final String appSecret, final int wechatErrCode) {

        // With nothing pending, the callback is dropped. A repeated callback after a listener was
        // served also ends here.
        if (pendingSignInListener == null && pendingAuthCodeListener == null) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            // When both listeners are set, only the sign-in listener is told, yet both are cleared
            // below. For example, code -2 gives "login fails, error code is -2, message is user
            // canceled".
            final QCloudResultListener listener = pendingSignInListener != null ? pendingSignInListener : pendingAuthCodeListener;
            String message = describeErrorCode(wechatErrCode);
            String reason = String.format(Locale.ENGLISH, "login fails, error code is %d, message is %s", wechatErrCode, message);
            listener.onFailure(new QCloudClientException(reason), null);
            pendingSignInListener = null;
            pendingAuthCodeListener = null;
            return;
        }

        // The branch is chosen in this order. A pending sign-in with a secret exchanges the code.
        // A pending sign-in without a secret returns the code as credentials. Otherwise the code
        // listener receives the raw code.
        if (pendingSignInListener != null && !TextUtils.isEmpty(appSecret)) {
            // 只有提供了 appSecret 时才在客户端用 code 换取 accessToken
            final QCloudResultListener<OAuth2Credentials> signInListener = pendingSignInListener;
            // Uses the appId argument of this method, not any instance's field.
            HttpRequest request = new HttpRequest.Builder<>()
                    .scheme("https")
                    .method("GET")
                    .host("api.weixin.qq.com")
                    .path("/sns/oauth2/access_token")
                    .query("appid", appId)
                    .query("secret", appSecret)
                    .query("grant_type", "authorization_code")
                    .query("code", code)
                    .build();

            QCloudHttpClient.getDefault()
                    .resolveRequest(request)
                    .schedule()
                    .observeOn(TaskExecutors.UI_THREAD_EXECUTOR)
                    .addResultListener(
                            new QCloudResultListener<HttpResult<String>>() {
                                @Override
                                public void onSuccess(HttpResult<String> result) {
                                    if (result.isSuccessful()) {
                                        parseCredentials(result.content(), signInListener);
                                    } else {
                                        handleError(result.content(), signInListener);
                                    }
                                    // Clears the static field only if it still holds this
                                    // listener, so a sign-in started during the request stays
                                    // pending.
                                    if (pendingSignInListener == signInListener) {
                                        pendingSignInListener = null;
                                    }
                                }

                                @Override
                                public void onFailure(QCloudClientException clientException, QCloudServiceException serviceException) {
                                    signInListener.onFailure(clientException, serviceException);
                                    if (pendingSignInListener == signInListener) {
                                        pendingSignInListener = null;
                                    }
                                }
                            }
                    );
        } else if (pendingSignInListener != null) {
            // These credentials carry only the code and platform, with no token, open id or
            // expiry.
            OAuth2Credentials credentials = new OAuth2Credentials.Builder()
                    .authorizationCode(code)
                    .platform(PLATFORM)
                    .build();
            pendingSignInListener.onSuccess(credentials);
            pendingSignInListener = null;
        } else {
            // Must be non-null here, since the early return above guarantees that at least one
            // listener is pending.
            pendingAuthCodeListener.onSuccess(code);
            pendingAuthCodeListener = null;
        }
    }

    /**
     * Turns the WeChat SDK error code into text for the failure message. Any unlisted code gives
     * "unknown reason".
     */
    private static String describeErrorCode(int code) {
        switch (code) {
            case -4:
                return "auth denied";
            case -6:
                return "app signature is not matched";
            case -5:
                return "wechat client version not support";
            case -2:
                return "user canceled";
            default:
                return "unknown reason";
        }
    }

    /**
     * A null listener makes this a no-op. A missing errcode becomes 0. For example,
     * {"errcode":42002,"errmsg":"x"} gives message "x" with code "42002", which isUserNeedSignIn
     * then reports as true.
     */
    private static <T> void handleError(String content, QCloudResultListener<T> listener) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            int code = json.optInt("errcode");
            String detail = json.optString("errmsg");
            QCloudServiceException e = new QCloudServiceException(detail);
            e.setErrorCode("" + code);
            listener.onFailure(null, e);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON gives a generic service error with the parse exception as
            // its cause.
            listener.onFailure(null, new QCloudServiceException("wechat json error", e));
        }
    }

    private static void parseCredentials(String content, QCloudResultListener<OAuth2Credentials> listener) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            // Missing fields become "" or 0 instead of failing, so only a body that cannot be
            // parsed reaches the catch block.
            OAuth2Credentials credentials = new OAuth2Credentials.Builder()
                    .accessToken(json.optString("access_token"))
                    .tokenStartTime(System.currentTimeMillis())
                    .expiresInSeconds(json.optLong("expires_in"))
                    .openId(json.optString("openid"))
                    .refreshToken(json.optString("refresh_token"))
                    .scope(json.optString("scope"))
                    .platform(PLATFORM)
                    .build();
            listener.onSuccess(credentials);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailure(null, new QCloudServiceException("wechat json error", e));
        }
    }

    private static void parseUserInfo(String content, QCloudResultListener<TACOpenUserInfo> listener) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            // Unlike the QQ provider, the open id is taken from the response body. A missing
            // headimgurl gives an empty avatar.
            TACOpenUserInfo userInfo = new TACOpenUserInfo(
                    json.optString("openid"),
                    json.optString("nickname"),
                    json.optString("headimgurl"),
                    json
            );
            listener.onSuccess(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailure(null, new QCloudServiceException("wechat json error", e));
        }
    }

}
