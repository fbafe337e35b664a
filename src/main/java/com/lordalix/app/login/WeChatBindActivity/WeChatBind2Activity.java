/*
 * Second step of binding a WeChat account: the user enters the SMS code sent to the phone number
 * from the Intent and chooses a password. The bind button checks the password length, then asks
 * the presenter to verify the code. postVerifyValidData sends the phone, code, password and the
 * WeChat profile to create the user. putAddUserData then requests a token with the WeChat open and
 * union ids. The login callbacks store that token and close this screen and the earlier ones. A
 * Handler-driven 60-second countdown controls when the code can be resent.
 */
package com.lordalix.app.login.WeChatBindActivity;

import MVP.BaseMvpActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.ProtolorActivity;
import com.lordalix.app.login.bean.LoginBean;
import com.lordalix.app.login.callback.Callback_Login;
import com.lordalix.app.login.presenter.WeChat2Presenter;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.register.bean.JudgeBean;
import com.lordalix.app.register.bean.RegisterBean;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatBind2Activity extends BaseMvpActivity<WeChatBind2Activity, WeChat2Presenter> implements Callback_Login.WeChatBind2Data {

    @BindView(R.id.we_chat2_fanhui)
    ImageView weChat2Fanhui;
    @BindView(R.id.we_chat2_et)
    EditText weChat2Et;
    @BindView(R.id.we_chat2_clean)
    ImageView weChat2Clean;
    @BindView(R.id.we_chat2_send)
    TextView weChat2Send;
    @BindView(R.id.we_chat2_et_mima)
    EditText weChat2EtMima;
    @BindView(R.id.we_chat2_etpawd_clean)
    ImageView weChat2EtpawdClean;
    @BindView(R.id.we_chat2_send_bt)
    Button weChat2SendBt;
    @BindView(R.id.we_chat2_protocol)
    TextView weChat2Protocol;
    @BindView(R.id.we_chat2_tv)
    TextView weChat2Tv;
    @BindView(R.id.webind_et_mima_hide)
    ToggleButton webindEtMimaHide;
    /**
     * Kept by initPresenter so the click handlers and response callbacks can reach the presenter.
     */
    private WeChat2Presenter weChat2Presenter;
    /**
     * Built in onCreate with the device id and phone number, then reused as the request body for
     * both resending and verifying the code.
     */
    private JSONObject jsonObject;
    private String phone;
    private String name;
    private String wechat_unionid;
    private String wechat_openid;
    private String gender;
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_bind2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        KeyboardUtils.hideSoftInput(this);//首先隐藏输入法
        // Every profile value comes from the starting Intent as a string extra. A missing extra
        // leaves its field null, and JSONObject.put with a null value leaves that key out of the
        // payload.
        phone = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        gender = intent.getStringExtra("gender");
        wechat_unionid = intent.getStringExtra("wechat_unionid");
        wechat_openid = intent.getStringExtra("wechat_openid");
        img = intent.getStringExtra("img");
        weChat2Tv.setText("验证码已发送至: " + phone);

        /**
         * 密码显示或隐藏
         */
        webindEtMimaHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                weChat2EtMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // After each switch the cursor is placed at the end, so typing continues after the
                // last character.
                weChat2EtMima.setSelection(weChat2EtMima.getText().toString().length());
            } else {
                weChat2EtMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                weChat2EtMima.setSelection(weChat2EtMima.getText().toString().length());
            }
        });
        //实时监听输入
        weChat2Et.addTextChangedListener(new TextWatcher() {
            // Refers to the text as handed to beforeTextChanged; afterTextChanged compares its
            // length with 6.
            private CharSequence temp; //要监听的语句
            private int selectionStart; //输入框光标位置
            private int selectionEnd; //输入框结束位置
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = weChat2Et.getSelectionStart();
                selectionEnd = weChat2Et.getSelectionEnd();
                if (temp.length() > 6) {//如果输入长度大于6
                    // Removes the character just before the cursor, which is the one just typed.
                    // setText then runs this watcher again on the shortened text, and the cursor
                    // is set again because setText moves it.
                    s.delete(selectionStart - 1, selectionEnd);//删除最后的一位数字
                    int tempSelection = selectionEnd;
                    weChat2Et.setText(s);
                    weChat2Et.setSelection(tempSelection);
                }
            }
        });
        // Starts the resend countdown as soon as the screen opens; the first run shows 59.
        mHandler.post(countdownRunnable);//倒计时
        setEditTextInhibitInputSpace(weChat2Et);
        setEditTextInhibitInputSpace(weChat2EtMima);

        // Each clear button is visible only while its own field has focus.
        weChat2Et.setOnFocusChangeListener((v, hasFocus) -> {//验证码输入框监听
            if (hasFocus) {
                weChat2Clean.setVisibility(View.VISIBLE);
            } else {
                weChat2Clean.setVisibility(View.GONE);
            }
        });
        weChat2EtMima.setOnFocusChangeListener((v, hasFocus) -> {//密码输入框监听
            if (hasFocus) {
                weChat2EtpawdClean.setVisibility(View.VISIBLE);
            } else {
                weChat2EtpawdClean.setVisibility(View.GONE);
            }
        });
        jsonObject = new JSONObject();
        String android_id = DeviceUtils.getAndroidID();
        try {
            // The device id is a fixed prefix plus the Android ID, the same format
            // postVerifyValidData builds.
            jsonObject.put("device_id", "lordalix-app-test-" + android_id);
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seconds left before the code can be resent; each resend sets it back to 60.
     */
    int time = 60;
    private Handler mHandler = new Handler();
    /**
     * Each run lowers time before checking it, so starting from 60 the button reads 59 down to 1,
     * one step per second, and is not clickable. When time reaches 0, it stops reposting and
     * becomes clickable again.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                mHandler.postDelayed(countdownRunnable, 1000);
                weChat2Send.setText("重新发送(" + time + ")");
                weChat2Send.setClickable(false);
            } else {
                weChat2Send.setText("重新获取");
                weChat2Send.setClickable(true);
            }
        }
    };

    @Override
    public WeChat2Presenter initPresenter() {
        weChat2Presenter = new WeChat2Presenter(this);
        return weChat2Presenter;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callbacks stops the countdown from touching the views after the
        // activity is destroyed.
        mHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.we_chat2_fanhui, R.id.we_chat2_clean, R.id.we_chat2_send, R.id.we_chat2_etpawd_clean, R.id.we_chat2_protocol,R.id.we_chat2_send_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.we_chat2_fanhui://返回
                showBackWarningDialog();
                break;
            case R.id.we_chat2_clean://清空验证码
                weChat2Et.setText("");
                break;
            case R.id.we_chat2_et:
                setEditTextInhibitInputSpace(weChat2Et);
                break;
            case R.id.we_chat2_et_mima:
                setEditTextInhibitInputSpace(weChat2EtMima);
                break;
            case R.id.we_chat2_send://重新发送验证码
                // Resend reuses the device and phone body, then restarts the countdown from 60.
                // The button is clickable again only after the previous countdown has reached 0.
                weChat2Presenter.putSendUrl("vcode.gen_code", jsonObject.toString());
                time = 60;
                mHandler.post(countdownRunnable);
                break;
            case R.id.we_chat2_etpawd_clean://清空密码输入框
                weChat2EtMima.setText("");
                break;
            case R.id.we_chat2_protocol://协议
                Intent intent = new Intent(this, ProtolorActivity.class);
                startActivity(intent);
                break;
            case R.id.we_chat2_send_bt://绑定账号
                String passWord = weChat2EtMima.getText().toString();
                String vCode = weChat2Et.getText().toString();
                // A password outside 6–16 characters stops here with a toast; the typed code is
                // not checked locally.
                if (!verifyLength(passWord)) {
                    CommonTools.showToast(this, "密码长度为6-16位");
                    break;
                }
                // Verification is started on a new thread, and its reply comes back through
                // postVerifyValidData.
                new Thread(() -> weChat2Presenter.postVerifyValidUrl(vCode, jsonObject.toString())).start();
                break;
        }
    }

    /**
     * 设置EditText禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Input is dropped only when the inserted text is exactly one space, so pasted text such
        // as "a b" keeps its space. Returning null keeps all other input, and setFilters replaces
        // any filters the field already had.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (" ".equals(source.toString())) {//输入的是空格，即不让输入
                return "";
            }
            return null;
        }});
    }

    /**
     * 判断密码是否符合要求
     */
    public static boolean verifyLength(String passWord) {
        // Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        return passWord.length() >= 6 && passWord.length() <= 16;
    }

    @Override
    public void getWeChatPresenter(String json) {//微信登录的数据
        LoginBean wechatLoginBean = new Gson().fromJson(json, LoginBean.class);
        // Success needs ok to be true and msg to be exactly "Ok" with a capital O. If ok is true
        // with any other msg, nothing happens, and a null msg would throw.
        boolean ok = wechatLoginBean.isOk();
        String msg = wechatLoginBean.getMsg();
        if (ok) {
            if (msg.equals("Ok")) {
                CommonTools.showToast(this, "微信登录成功");
                KeyboardUtils.hideSoftInput(WeChatBind2Activity.this);//首先隐藏输入法
                String token = wechatLoginBean.getData();
                DecodeUser.decodeUserInfo(token, this);//解析用户信息
                // The token is saved under "token" in the private "login" preferences; commit
                // writes it synchronously.
                SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", token);
                edit.commit();
                // This screen closes 500 ms later, but the WeChat bind and login screens close
                // now, where their static references are still set.
                new Handler().postDelayed(WeChatBind2Activity.this::finish,500);
                if (WeChatBindActivity.weChatBindActivity != null) {
                    WeChatBindActivity.weChatBindActivity.finish();//退出微信登录
                }
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();//微信登录成功后就退出登录页面
                }
            }
        } else {
            LogUtils.d("weChatlogin", wechatLoginBean.toString());
        }
    }

    @Override
    public void finish() {//关闭页面时的退出动画
        // Every close of this screen uses the slide-down exit animation, including the delayed
        // close and the one from the dialog.
        super.finish();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    public void putSendData(String json) {//重新获取验证码返回的数据
        AuthBean authBean = new Gson().fromJson(json, AuthBean.class);
        String msg = authBean.getMsg();
        boolean ok = authBean.isOk();
        if (ok) {
            // The reply is compared with lower-case "ok" here, unlike the login callbacks; a
            // failed reply shows the wrong-code toast.
            if (msg.equals("ok")) {
                Log.i("msg", "当前绑定情况为" + msg);
            }
        } else {
            CommonTools.showToast(this,"验证码错误");
            LogUtils.d("register", authBean.toString());
        }
    }

    @Override
    public void postVerifyValidData(String json) {//验证验证码的回调数据
        JudgeBean judgeBean = new Gson().fromJson(json, JudgeBean.class);
        boolean ok = judgeBean.isOk();
        // The data field of the reply becomes the vcode sent on, not the text typed into the
        // field.
        String vCode = judgeBean.getData();
        if (ok) {//验证可用
            String android_id = DeviceUtils.getAndroidID();
            JSONObject jsonObject1 = new JSONObject();
            try {
                // Uses the same device id prefix as onCreate; img fills both pic and pic_3rd.
                jsonObject1.put("device_id", "lordalix-app-test-" + android_id);//设备标识
                jsonObject1.put("mobile", phone);//电话
                jsonObject1.put("vcode", vCode);//验证码
                jsonObject1.put("password", weChat2EtMima.getText().toString());//密码
                jsonObject1.put("name", name);//昵称
                jsonObject1.put("gender", gender);//性别
                jsonObject1.put("wechat_unionid", wechat_unionid);//微信唯一id
                jsonObject1.put("wechat_openid", wechat_openid);//微信应用id
                jsonObject1.put("pic", img);//头像
                jsonObject1.put("pic_3rd", img);//头像
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Creating the user is the next step, and its reply arrives in putAddUserData.
            weChat2Presenter.putAddUserUrl("user", jsonObject1.toString());
        } else {
            CommonTools.showToast(this,"验证不可用");
            Log.d("Judge", judgeBean.toString());
        }
    }

    @Override
    public void putAddUserData(String json) {//微信绑定账号的回调数据
        RegisterBean weRegisterBean = new Gson().fromJson(json, RegisterBean.class);
        boolean ok = weRegisterBean.isOk();
        String msg = weRegisterBean.getMsg();
        if (ok) {
            if (msg.equals("ok")) {
                CommonTools.showToast(this,"绑定成功");
                Map<String, String> map = new HashMap<>();
                // The token request uses AppConstants.openid and AppConstants.unionid, not the
                // open and union ids taken from this screen's Intent.
                map.put("open_id", AppConstants.openid);
                map.put("union_id", AppConstants.unionid);
                weChat2Presenter.getWeChatUrl("uaa.get_token_by_wechat", map);//登录请求
            }
        } else {
            LogUtils.d("register", weRegisterBean.toString());
        }
    }

    @Override
    public void postLoginData(String json) {//登录的交互参数
        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
        boolean ok = loginBean.isOk();
        String msg = loginBean.getMsg();
        if (ok) {
            // Uses the same success test and token saving as getWeChatPresenter. Unlike that path,
            // this one finishes at once and closes only the WeChat bind screen, not the login
            // screen.
            if (msg.equals("Ok")) {
                CommonTools.showToast(this,"登录成功");
                String token = loginBean.getData();
                DecodeUser.decodeUserInfo(token, this);//解析用户信息
                SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", token);
                edit.commit();
                if (WeChatBindActivity.weChatBindActivity != null) {
                    WeChatBindActivity.weChatBindActivity.finish();//退出微信绑定界面
                }
                finish();
            }
        } else {
            LogUtils.d("login", loginBean.toString());
        }
    }

    /**
     * 返回退出确认Dialog
     */
    private void showBackWarningDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() runs before setContentView on the window so the custom layout replaces the
        // dialog's content. The two text views are looked up only after that.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_forget_exitwarning);
        // The dialog is not cancelable, so back presses and outside taps do nothing. Only the two
        // buttons close it, and confirm also closes this screen.
        alertDialog.setCancelable(false);
        TextView dialogCancel = alertDialog.findViewById(R.id.dialogCancel_forgetwarning);
        TextView dialogConfirm = alertDialog.findViewById(R.id.dialogConfirm_forgetwarning);
        dialogCancel.setOnClickListener(v -> alertDialog.cancel());
        dialogConfirm.setOnClickListener(v -> {
            finish();
            alertDialog.cancel();
        });
    }
}
