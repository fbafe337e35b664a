/*
 * Screen where the user enters a phone number to bind to WeChat profile values received in its
 * intent. Tapping send checks the phone format, then asks the server whether a user exists,
 * through UserExistsObserver. That observer has weChatPresenter request an SMS code, and the
 * presenter reports back through putSendData. On success, putSendData opens WeChatBind2Activity
 * with the phone and the stored profile values.
 */
package com.lordalix.app.login.WeChatBindActivity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.WeChatPresenter;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MatchUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;

import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * 微信绑定页面；
 */

public class WeChatBindActivity extends BaseMvpActivity<WeChatBindActivity, WeChatPresenter> implements Callback_Login.WeChatBindData {
    @BindView(R.id.we_chat_fanhui)
    ImageView weChatFanhui;
    @BindView(R.id.we_chat_et)
    EditText weChatEt;
    @BindView(R.id.we_chat_send)
    Button weChatSend;
    WeChatPresenter weChatPresenter;
    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy.
     */
    static WeChatBindActivity weChatBindActivity;
    /**
     * These profile values come from the launching intent and are forwarded unchanged to the next
     * screen; each is null if its extra was absent.
     */
    private String name;
    private String gender;
    private String wechat_unionid;
    private String wechat_openid;
    private String img;
    /**
     * The phone the verification code request was made for.
     */
    private String sentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_bind);
        // Must follow setContentView, since binding looks the ids up in the layout it inflates.
        ButterKnife.bind(this);
        // 获取传递过来的值；
        Intent intent = this.getIntent();
        name = intent.getStringExtra("name");
        gender = intent.getStringExtra("gender");
        wechat_unionid = intent.getStringExtra("wechat_unionid");
        wechat_openid = intent.getStringExtra("wechat_openid");
        img = intent.getStringExtra("img");
        // Switches the field to the phone keypad.
        weChatEt.setInputType(InputType.TYPE_CLASS_PHONE);
        weChatBindActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static pointer only when it still refers to this instance, so a newer
        // instance's value is not wiped.
        if (weChatBindActivity == this) {
            weChatBindActivity = null;
        }
    }

    @Override
    public WeChatPresenter initPresenter() {
        // Kept in a field so UserExistsObserver can reach the presenter after the existence
        // check.
        return (weChatPresenter = new WeChatPresenter(this));
    }

    @OnClick({R.id.we_chat_fanhui, R.id.we_chat_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.we_chat_fanhui:
                this.finish();
                break;
            case R.id.we_chat_send:
                // 检查手机号后发送短信验证码；
                String phone = weChatEt.getText().toString();
                final String androidID = DeviceUtils.getAndroidID();
                // A number that fails the format check only shows a toast and sends nothing.
                if (!MatchUtils.isMobileExact(phone)) {
                    CommonTools.showToast(WeChatBindActivity.this, "请输入正确格式的手机号");
                } else {
                    if (EmptyUtils.isNotEmpty(phone)) {
                        // Recorded before the request so that putSendData forwards this exact
                        // number even if the field is edited while waiting.
                        sentPhone = phone;
                        // UserExistsObserver receives the phone and Android ID and asks for a code
                        // only when the server reports no existing user.
                        RetrofitAndOkhttpAndRxAndriodUtil.getUserExist(phone)
                                .subscribe(new UserExistsObserver(this, phone, androidID));
                    }
                }
                break;
        }
    }

    /**
     * 通过接口传值；
     */
    @Override
    public void putSendData(String json) {
        AuthBean authBean = new Gson().fromJson(json, AuthBean.class);
        String msg = authBean.getMsg();
        // The next screen opens only when isOk is true and msg is exactly "ok". An OK reply with
        // any other msg does nothing, and a failed reply is only logged.
        if (authBean.isOk()) {
            if (msg.equals("ok")) {
                Intent intent = new Intent(WeChatBindActivity.this, WeChatBind2Activity.class);
                // The phone the code was requested for is passed on, not the current field text.
                intent.putExtra("phone", sentPhone);
                intent.putExtra("name", name);
                intent.putExtra("gender", gender);
                intent.putExtra("wechat_unionid", wechat_unionid);
                intent.putExtra("wechat_openid", wechat_openid);
                intent.putExtra("img", img);
                startActivity(intent);
            }
        } else {
            LogUtils.d("register", authBean.toString());
        }
    }
}
