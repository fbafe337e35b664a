/*
 * Second step of password recovery. It takes the phone number from the intent, runs a resend
 * countdown for the code, checks the code and a new password, resets the password and then logs in
 * with it. Control moves through presenter callbacks in a fixed chain: the submit tap calls
 * getModelUrlJudge, getPresenterJudge sends the reset request, getPresenter logs in with the SHA
 * of the stored password, and getPresenterLogin saves the token and closes the recovery and login
 * screens. The password field is set on submit and read again two callbacks later.
 * countdownRunnable and the send tap share the time field.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.forget.bean.ForgetBean;
import com.lordalix.app.forget.callback.Callback_Forget2;
import com.lordalix.app.forget.presenter.ForgetPresenter2;
import com.lordalix.app.login.bean.LoginBean;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.register.bean.JudgeBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GetDeviceId;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.SHA;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget2Activity extends BaseMvpActivity<Forget2Activity, ForgetPresenter2> implements Callback_Forget2.getMian {

    @BindView(R.id.forget2_img_finish)
    ImageView forget2ImgFinish;
    @BindView(R.id.forget2_title)
    TextView forget2Title;
    @BindView(R.id.forget2_hint)
    TextView forget2Hint;
    @BindView(R.id.forget2_et_auth)
    EditText forget2EtAuth;
    @BindView(R.id.forget2_etphone_clean)
    ImageView forget2EtphoneClean;
    @BindView(R.id.forget2_send)
    TextView forget2Send;
    @BindView(R.id.forget2_et_rl)
    RelativeLayout forget2EtRl;
    @BindView(R.id.forget2_et_mima)
    EditText forget2EtMima;
    @BindView(R.id.forget2_etpawd_clean)
    ImageView forget2EtpawdClean;
    @BindView(R.id.forget2_hint2)
    TextView forget2Hint2;
    @BindView(R.id.forget2_bt)
    Button forget2Bt;
    @BindView(R.id.forget2_et_mima_hide)
    ToggleButton forget2EtMimaHide;
    private String phone;
    private String token;
    private String deviceId;
    private Gson gson;
    /**
     * Request body for resending the code, built once in onCreate from the device id and phone and
     * reused on every send tap.
     */
    private JSONObject jsonObject;
    /**
     * Resend countdown in seconds. countdownRunnable lowers it once a second and leaves it at 0
     * when it finishes.
     */
    private int time = 60;
    private Handler mHandler = new Handler();
    private ForgetPresenter2 forgetPresenter2;
    /**
     * Set from the password field on each submit tap; getPresenterJudge and getPresenter both read
     * it later, so it must still hold the submitted value when those responses arrive.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        ButterKnife.bind(this);
        // Caps the code field at 6 characters: when the text grows past 6, the character just
        // before the cursor is deleted and the cursor put back. For example, typing a seventh
        // digit at the end with the cursor at 7 deletes range 6..7, leaving the first six.
        forget2EtAuth.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = forget2EtAuth.getSelectionStart();
                selectionEnd = forget2EtAuth.getSelectionEnd();
                if (temp.length() > 6) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    forget2EtAuth.setText(s);
                    forget2EtAuth.setSelection(tempSelection);
                }
            }
        });
        // Starts the countdown at once, since reaching this screen means a code was just sent; the
        // first run shows 59 and blocks the send view.
        mHandler.post(countdownRunnable);
        // Switches between plain and masked display of the password; both branches move the cursor
        // to the end of the text.
        forget2EtMimaHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示我的密码
                forget2EtMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                int length = forget2EtMima.getText().toString().length();
                forget2EtMima.setSelection(length);
            } else {
                //隐藏我的密码
                forget2EtMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                forget2EtMima.setSelection(forget2EtMima.getText().toString().length());
            }
        });
        phone = getIntent().getStringExtra("phone");
        deviceId = GetDeviceId.getDeviceId(Forget2Activity.this);
        gson = new Gson();

        // device_id carries a fixed prefix before the device identifier; every request body in
        // this class and in ForgetActivity uses the same prefix.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", "lordalix-app-test-" + deviceId);
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Token is read once here, with an empty string when none is stored, and is passed to the
        // reset call in getPresenterJudge.
        SharedPreferences login = getSharedPreferences("login", MODE_PRIVATE);
        token = login.getString("token", "");
        // The hint shows the phone number only when the intent carried a non-empty one.
        if (EmptyUtils.isNotEmpty(phone)) {
            forget2Hint.setText("验证码已发送至 " + phone);
        }

    }

    @Override
    public ForgetPresenter2 initPresenter() {
        forgetPresenter2 = new ForgetPresenter2(Forget2Activity.this);
        return forgetPresenter2;
    }

    @Override
    protected void onDestroy() {
        // Removing pending posts stops the countdown from updating the send view after the screen
        // is gone.
        mHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.forget2_img_finish, R.id.forget2_et_auth, R.id.forget2_etphone_clean, R.id.forget2_send, R.id.forget2_et_mima, R.id.forget2_etpawd_clean, R.id.forget2_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget2_img_finish:
                showBackWarningDialog();
                break;
            // Tapping either input field installs the no-space filter; until that first tap the
            // field accepts spaces.
            case R.id.forget2_et_auth:
                setEditTextInhibitInputSpace(forget2EtAuth);
                break;
            case R.id.forget2_et_mima:
                setEditTextInhibitInputSpace(forget2EtMima);
                break;
            case R.id.forget2_send:
                // Requests a new code, then restarts the countdown. time is reset to 60 only once
                // it has reached 0, and the send view is unclickable while the count is above 0,
                // so a tap normally arrives with time at 0.
                presenter.getModelUrlCode("vcode.gen_code", jsonObject.toString());
                //发送倒计时
                if (time == 0) {
                    time = 60;
                }
                mHandler.post(countdownRunnable);
                break;
            case R.id.forget2_etphone_clean:
                forget2EtAuth.setText("");
                break;
            case R.id.forget2_etpawd_clean:
                forget2EtMima.setText("");
                break;
            case R.id.forget2_bt:
                //判断验证码以及密码是不是合格
                password = forget2EtMima.getText().toString();
                if (verifyLength(password)) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("device_id", "lordalix-app-test-" + deviceId);
                        object.put("mobile", phone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("id", deviceId);
                    String authcode2 = forget2EtAuth.getText().toString();
                    presenter.getModelUrlJudge(authcode2, object.toString());
                } else {
                    CommonTools.showToast(Forget2Activity.this, "密码有误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks before leaving the recovery flow. The custom layout is set on the window after show(),
     * and the two buttons are looked up in it. Back and outside touches do not close it; confirm
     * finishes this screen, cancel only closes the dialog.
     */
    private void showBackWarningDialog() {
        AlertDialog dialog = new AlertDialog.Builder(Forget2Activity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_forget_exitwarning);
        dialog.setCancelable(false);
        TextView cancel = dialog.findViewById(R.id.dialogCancel_forgetwarning);
        TextView confirm = dialog.findViewById(R.id.dialogConfirm_forgetwarning);
        cancel.setOnClickListener(v -> {
            dialog.cancel();
        });
        confirm.setOnClickListener(v -> {
            finish();
            dialog.cancel();
        });
    }

    /**
     * Each run decrements time, then reschedules itself after 1000 ms while time is above 0,
     * showing the seconds left and blocking the send view. At 0 it stops, leaves time at 0 and
     * makes the send view clickable again. From 60 this takes 60 runs, the first one immediate.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            time = time - 1;
            if (time > 0) {
                mHandler.postDelayed(countdownRunnable, 1000);
                forget2Send.setText("重新发送(" + time + ")");
                forget2Send.setClickable(false);
            } else {
                forget2Send.setText("重新获取");
                forget2Send.setClickable(true);
            }
        }
    };

    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Replaces any existing filters with one that rejects input whose source is exactly one
        // space by returning an empty string; returning null keeps the input. Pasted text such as
        // "a b" is not exactly a space and passes.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (" ".equals(source.toString())) {
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    //验证密码
    public static boolean verifyLength(String mima) {
        // True only for 6 to 16 characters inclusive: "abc12" (5) fails, "abc123" (6) passes, 17
        // characters fail.
        return mima.length() >= 6 && mima.length() <= 16;
    }


    @Override
    public void getPresenter(String mianData) {
        ForgetBean entereData = gson.fromJson(mianData, ForgetBean.class);
        boolean ok1 = entereData.isOk();
        String msg1 = entereData.getMsg();
        if (ok1) {
            if (msg1.equals("ok")) {
                CommonTools.showToast(Forget2Activity.this, "找回密码成功");
                String shaPassword = SHA.shaEncrypt(password);
                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                map.put("password", shaPassword);
                presenter.getDataUrlLogin("uaa.get_token", map);
            }
        } else {
            LogUtils.d("register", entereData.toString());
        }
    }

    @Override
    public void getPresenterCode(String mianDataCode) {
        AuthBean data = gson.fromJson(mianDataCode, AuthBean.class);
        String msg = data.getMsg();
        boolean ok = data.isOk();
        if (ok == true) {
            msg.equals("ok");
        } else {
            CommonTools.showToast(Forget2Activity.this, "验证码错误");
            LogUtils.d("register", data.toString());
        }
    }

    @Override
    public void getPresenterJudge(String mianDataJudge) {
        JudgeBean judgeBean = gson.fromJson(mianDataJudge, JudgeBean.class);
        boolean ok1 = judgeBean.isOk();
        String data1 = judgeBean.getData();
        if (ok1 == true) {
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("device_id", "lordalix-app-test-" + deviceId);
                jsonObject1.put("mobile", phone);
                jsonObject1.put("vcode", data1);
                jsonObject1.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.getDataUrl("user", token, jsonObject1.toString());

        } else {
            CommonTools.showToast(Forget2Activity.this, "验证不可用");
        }
    }

    @Override
    public void getPresenterLogin(String mianDataLogin) {
        LoginBean loginBean = gson.fromJson(mianDataLogin, LoginBean.class);
        boolean ok2 = loginBean.isOk();
        String msg2 = loginBean.getMsg();
        if (ok2) {
            if (msg2.equals("Ok")) {
                CommonTools.showToast(Forget2Activity.this, "登录成功");
                String data = loginBean.getData();
                //解析数据
                DecodeUser.decodeUserInfo(data, Forget2Activity.this);
                //要把token保存下来
                SharedPreferences getdata = getSharedPreferences("login", MODE_PRIVATE);
                SharedPreferences.Editor edit = getdata.edit();
                edit.putString("token", data);
                edit.commit();
                KeyboardUtils.hideSoftInput(this);
                // Closes both earlier screens through their static references, where still set.
                if (ForgetActivity.forgetActivity != null) {
                    ForgetActivity.forgetActivity.finish();
                }
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();
                }
                finish();

            }
        } else {
            LogUtils.d("login", loginBean.toString());
        }

    }
}
