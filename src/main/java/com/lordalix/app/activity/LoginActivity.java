/*
 * Signs a user in and stores the server's token. The phone path sends the trimmed number and the
 * SHA hash of the password. The WeChat path turns an authorization code into an access token and
 * openid, then into the user's profile, then into a token request by openid and unionid. The QQ
 * path only checks the QQ openid. The WeChat steps must run in that order, since each reads the
 * previous reply, and the profile fields set in getuserPresenter are read later in
 * getWeChatPresenter.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.login.WeChatBindActivity.WeChatBindActivity;
import com.lordalix.app.login.bean.LoginBean;
import com.lordalix.app.login.bean.UserExitsBean;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.LoginPresenter;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.SHA;
import com.google.gson.Gson;
import com.tencent.qcloud.core.auth.OAuth2Credentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudResultListener;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.tac.TACApplication;
import com.tencent.tac.social.TACSocialOptions;
import com.tencent.tac.social.auth.QQAuthProvider;
import com.tencent.tac.social.auth.WeChatAuthProvider;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by phone number and password, or by WeChat or QQ. It also leads to registration and the
 * password reset. A token reply with ok and msg "Ok" is stored in the "login" preferences and
 * closes the screen.
 */
public class LoginActivity extends BaseMvpActivity<LoginActivity, LoginPresenter> implements Callback_Login.getMian {

    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    /**
     * Set in onCreate. Register2Activity, Forget2Activity and WeChatBind2Activity finish this
     * screen through it after their own login.
     */
    public static LoginActivity loginActivity;
    /**
     * Kept in a field because the QQ sign-in completes in onActivityResult, which must hand the
     * result to this same provider.
     */
    private QQAuthProvider qqAuthProvider;
    /**
     * WeChat profile values filled by getuserPresenter. They are passed on to the bind screen when
     * the token request for that account fails.
     */
    private String wechatName;
    private String wechatGender;
    private String wechatImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The newest instance replaces any earlier one in the static field.
        loginActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points here, so destroying an older screen does
        // not erase a newer one's reference.
        if (loginActivity == this) {
            loginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.login_img_finish, R.id.login_bt, R.id.login_register, R.id.login_forget,
            R.id.login_wechat, R.id.login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_img_finish:
                finish();
                break;
            case R.id.login_bt:
                // The number is trimmed but the password is taken as typed, so surrounding spaces
                // change its hash.
                String phone = loginEtPhone.getText().toString().trim();
                String password = loginEtPassword.getText().toString();
                // Nothing is sent while either field is empty.
                if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(password)) {
                    CommonTools.showToast(this, "请输入手机号和密码");
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                // The password enters the request map only as its SHA hash.
                map.put("password", SHA.shaEncrypt(password));
                presenter.getDataUrl("uaa.get_token", map);
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.login_wechat:
                // Without the WeChat app no request reaches WeChat, so the sign-in fails at once.
                if (!WXAPIFactory.createWXAPI(this, ((TACSocialOptions) TACApplication.options().sub("social")).getWxAppId()).isWXAppInstalled()) {
                    CommonTools.showToast(this, "微信授权失败");
                    break;
                }
                // The WeChat code is exchanged for an access token, then for the user's ids.
                new WeChatAuthProvider(this).requestAuthorizationCode(new QCloudResultListener<String>() {
                    @Override
                    public void onSuccess(String code) {
                        TACSocialOptions options = TACApplication.options().sub("social");
                        Map<String, String> params = new HashMap<>();
                        params.put("appid", options.getWxAppId());
                        params.put("secret", options.getWxAppKey());
                        params.put("code", code);
                        params.put("grant_type", "authorization_code");
                        // The reply must hold access_token and openid, which
                        // getauthorizationPresenter reads.
                        presenter.getauthorizationUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params);
                    }

                    @Override
                    public void onFailure(QCloudClientException e, QCloudServiceException e1) {
                        CommonTools.showToast(LoginActivity.this, "微信授权失败");
                    }
                });
                break;
            case R.id.login_qq:
                qqAuthProvider = new QQAuthProvider(this);
                qqAuthProvider.signIn(this, new QCloudResultListener<OAuth2Credentials>() {
                    @Override
                    public void onSuccess(OAuth2Credentials credentials) {
                        // Only the QQ openid is sent. getQQUserExistPresenter then turns the reply
                        // into a message.
                        presenter.getQQUserExistUrl(credentials.getOpenId());
                    }

                    @Override
                    public void onFailure(QCloudClientException e, QCloudServiceException e1) {
                        CommonTools.showToast(LoginActivity.this, "QQ授权失败");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // qqAuthProvider is null until the QQ button is pressed; results that arrive before that
        // are not passed on.
        if (qqAuthProvider != null) {
            qqAuthProvider.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the token of a successful token reply and closes the screen; false otherwise.
     */
    private boolean saveLogin(String json) {
        // Both conditions are needed, so an ok reply whose msg is not exactly "Ok" counts as a
        // failure and is only logged.
        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
        if (loginBean.isOk() && "Ok".equals(loginBean.getMsg())) {
            CommonTools.showToast(this, "登录成功");
            String token = loginBean.getData();
            DecodeUser.decodeUserInfo(token, this);
            SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
            edit.putString("token", token);
            // commit writes synchronously, so the token is stored before finish closes the screen.
            edit.commit();
            finish();
            return true;
        }
        LogUtils.d("login", loginBean.toString());
        return false;
    }

    @Override
    public void getPresenter(String data) {
        if (!saveLogin(data)) {
            // On failure the reply is parsed again only to show its message as a toast.
            CommonTools.showToast(this, new Gson().fromJson(data, LoginBean.class).getMsg());
        }
    }

    @Override
    public void getauthorizationPresenter(String data) {
        try {
            // If access_token or openid is missing, getString throws, and the flow stops with the
            // failure toast.
            JSONObject json = new JSONObject(data);
            Map<String, String> map = new HashMap<>();
            map.put("access_token", json.getString("access_token"));
            map.put("openid", json.getString("openid"));
            presenter.getuserUrl("https://api.weixin.qq.com/sns/userinfo", map);
        } catch (JSONException e) {
            CommonTools.showToast(this, "微信授权失败");
        }
    }

    /**
     * WeChatBind2Activity logs in with the ids kept in AppConstants, so they are set here.
     */
    @Override
    public void getuserPresenter(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // openid is required, but a missing unionid becomes an empty string, so the token
            // request still goes out.
            AppConstants.openid = json.getString("openid");
            AppConstants.unionid = json.optString("unionid");
            wechatName = json.optString("nickname");
            // A missing sex becomes the text "0".
            wechatGender = String.valueOf(json.optInt("sex"));
            wechatImg = json.optString("headimgurl");
            Map<String, String> map = new HashMap<>();
            map.put("open_id", AppConstants.openid);
            map.put("union_id", AppConstants.unionid);
            presenter.getWeChatUrl("uaa.get_token_by_wechat", map);
        } catch (JSONException e) {
            CommonTools.showToast(this, "微信授权失败");
        }
    }

    /**
     * A WeChat account with no user behind it is sent to bind a phone number.
     */
    @Override
    public void getWeChatPresenter(String data) {
        // Any reply that saveLogin rejects, server errors included, opens the bind screen with the
        // WeChat profile and both ids.
        if (!saveLogin(data)) {
            Intent intent = new Intent(this, WeChatBindActivity.class);
            intent.putExtra("name", wechatName);
            intent.putExtra("gender", wechatGender);
            intent.putExtra("wechat_unionid", AppConstants.unionid);
            intent.putExtra("wechat_openid", AppConstants.openid);
            intent.putExtra("img", wechatImg);
            startActivity(intent);
        }
    }

    /**
     * Replies of this kind are ignored here.
     */
    @Override
    public void getUserExistPresenter(String data) {
    }

    /**
     * No server route gives a token for a QQ account, so a QQ sign-in ends at this check.
     */
    @Override
    public void getQQUserExistPresenter(String data) {
        UserExitsBean userExitsBean = new Gson().fromJson(data, UserExitsBean.class);
        CommonTools.showToast(this, userExitsBean.isOk() ? "QQ登录暂未开放,请使用手机号登录" : "该QQ未注册,请使用手机号登录");
    }

    @Override
    public void getQQPresenter(String data) {
        // A successful token reply is stored and closes the screen; a failed one shows nothing.
        saveLogin(data);
    }

    @Override
    public void finish() {
        super.finish();
        // There is no enter animation, and the screen slides down as it closes. This also happens
        // when saveLogin or another screen calls finish.
        overridePendingTransition(0, R.anim.slide_down_out);
    }
}
