/*
 * Runs the second registration step: the user types the SMS code sent to the phone from the intent
 * and picks a 6 to 16 character password, then submits. After the submit the screen logs in,
 * stores the token and closes. Clicks call RegisterPresenter2, and four callbacks parse its JSON
 * replies with Gson into judge, register, code and login beans. The phone, device id, gson and
 * password fields are filled in onCreate or on the register click and read later by those
 * callbacks. A Handler-driven 60-second countdown gates the resend button.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.login.bean.LoginBean;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.register.bean.JudgeBean;
import com.lordalix.app.register.bean.RegisterBean;
import com.lordalix.app.register.callback.Callback_Register2;
import com.lordalix.app.register.presenter.RegisterPresenter2;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.GetDeviceId;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.SHA;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseMvpActivity<Register2Activity, RegisterPresenter2>
        implements Callback_Register2.getMian {

    @BindView(R.id.register2_img_finish)
    ImageView register2ImgFinish;
    @BindView(R.id.register2_title)
    TextView register2Title;
    @BindView(R.id.register2_hint)
    TextView register2Hint;
    @BindView(R.id.register2_et_auth)
    EditText register2EtAuth;
    @BindView(R.id.register2_etphone_clean)
    ImageView register2EtphoneClean;
    @BindView(R.id.register2_hint2)
    TextView register2Hint2;
    @BindView(R.id.register2_et_mima)
    EditText register2EtMima;
    @BindView(R.id.register_et_mima_hide)
    ToggleButton registerEtMimaHide;
    @BindView(R.id.register2_etpawd_clean)
    ImageView register2EtpawdClean;
    @BindView(R.id.register2_et_rl)
    RelativeLayout register2EtRl;
    @BindView(R.id.register2_bt)
    Button register2Bt;
    @BindView(R.id.register2_tv)
    TextView register2Tv;
    @BindView(R.id.register2_protocol)
    TextView register2Protocol;
    @BindView(R.id.register2_send)
    TextView register2Send;

    private RegisterPresenter2 registerPresenter2;
    private String device_id;
    private String phone;
    private Gson gson;
    /**
     * Plain password captured on the register click. It is sent unchanged in the user payload and
     * hashed with SHA only for the later token request.
     */
    private String password;

    /**
     * 重新获取验证码倒计时
     */
    private int time = 60;
    /**
     * Resend payload holding the device id and phone, built once in onCreate and reused for every
     * resend.
     */
    private JSONObject jsonObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        register2EtAuth.addTextChangedListener(new TextWatcher() {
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
                selectionStart = register2EtAuth.getSelectionStart();
                selectionEnd = register2EtAuth.getSelectionEnd();
                // temp is the CharSequence given to beforeTextChanged. When it is longer than six
                // characters, the character just before the cursor is removed; e.g. with the
                // cursor at 7 the range 6 to 7 is deleted.
                if (temp.length() > 6) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    register2EtAuth.setText(s);
                    register2EtAuth.setSelection(tempSelection);
                }
            }
        });


        // phone comes from the launching intent. It is shown in the hint and reused in every
        // request payload.
        phone = getIntent().getStringExtra("phone");
        register2Hint.setText("验证码已发送至 " + phone);

        //切换 密码 明文 ／密文
        registerEtMimaHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                register2EtMima.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                // Keeps the cursor at the end of the password after the display mode changes.
                register2EtMima.setSelection(register2EtMima.getText().toString().length());
            } else {
                register2EtMima.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                register2EtMima.setSelection(register2EtMima.getText().toString().length());

            }
        });
        // Starts the resend countdown as soon as the screen opens. mHandler and countdownRunnable
        // are set by field initializers, so both exist before onCreate runs.
        mHandler.post(countdownRunnable);

        // The password clear icon is visible only while the password field has focus.
        register2EtMima.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                register2EtpawdClean.setVisibility(View.VISIBLE);
            } else {
                register2EtpawdClean.setVisibility(View.GONE);
            }

        });


        device_id = GetDeviceId.getDeviceId(this);


        gson = new Gson();
        //重新获取验证码服务
        jsonObject = new JSONObject();
        try {
            // The device id is sent with a fixed prefix. The same prefixed value is rebuilt in the
            // register-click and judge payloads, so a change must be made in all three places.
            jsonObject.put("device_id", "lordalix-app-test-" + device_id);
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RegisterPresenter2 initPresenter() {
        // Keeps a reference and hands the same instance to the base class. The rest of the class
        // calls it through the inherited presenter field.
        registerPresenter2 = new RegisterPresenter2(this);
        return registerPresenter2;
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the countdown from updating views after the activity is
        // destroyed.
        mHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }


    @OnClick({R.id.register2_et_auth, R.id.register2_et_mima, R.id.register2_img_finish
            , R.id.register2_etpawd_clean, R.id.register2_etphone_clean, R.id.register2_send
            , R.id.register2_bt, R.id.register2_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register2_et_auth:
                // The no-space filter is installed only when the field is tapped, and it replaces
                // any filters the field had.
                setEditTextInhibitInputSpace(register2EtAuth);
                break;
            case R.id.register2_et_mima:
                setEditTextInhibitInputSpace(register2EtMima);
                break;
            case R.id.register2_img_finish:
                showBackWarningDialog();
                break;
            case R.id.register2_etpawd_clean:
                register2EtMima.setText("");
                break;
            case R.id.register2_etphone_clean:
                // This icon clears the verification code field, not the password.
                register2EtAuth.setText("");
                break;
            case R.id.register2_send:
                //点击 重新获取验证码
                presenter.getModelUrlCode("vcode.gen_code", jsonObject.toString());
                // Resets the counter to 60 and starts a new chain of ticks. Each tick above zero
                // makes the button unclickable, which keeps repeat taps from starting a second
                // chain.
                time = 60;
                mHandler.post(countdownRunnable);
                break;
            case R.id.register2_bt:
                //点击注册 触发事件
                password = register2EtMima.getText().toString();
                // A password outside 6 to 16 characters stops here with a toast, and no request is
                // sent.
                if (!verifyLength(password)) {
                    CommonTools.showToast(this, "密码有误");
                    break;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("device_id", "lordalix-app-test-" + device_id);
                        jsonObject.put("mobile", phone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String auth = register2EtAuth.getText().toString();
                    // Sends the typed code together with the device id and phone payload for
                    // checking.
                    presenter.getModelUrlJudge(auth, jsonObject.toString());
                }
                break;
            case R.id.register2_protocol://服务协议
                Intent intent = new Intent(this, ProtolorActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //点击 软键盘上的 空格以不做响应
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Rejects input only when the inserted text is exactly one space, by returning an empty
        // replacement. Returning null keeps anything else, so a pasted "a b" keeps its space.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (" ".equals(source.toString()))
                return "";
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    //密码长度6-16
    public static boolean verifyLength(String msg) {
        // Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        return !(msg.length() < 6 || msg.length() > 16);
    }

    private void showBackWarningDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would otherwise replace it. The button lookups must come after this
        // line.
        dialog.getWindow().setContentView(R.layout.dialog_forget_exitwarning);
        // The dialog is not cancelable, so the back key and outside taps do nothing; only its two
        // buttons close it.
        dialog.setCancelable(false);
        TextView dialogCancel_forgetwarning = (TextView) dialog
                .findViewById(R.id.dialogCancel_forgetwarning);
        TextView dialogConfirm_forgetwarning = (TextView) dialog
                .findViewById(R.id.dialogConfirm_forgetwarning);
        dialogCancel_forgetwarning.setOnClickListener(v -> {
            dialog.cancel();

        });
        // Confirming finishes the activity, leaving this registration step, and then dismisses the
        // dialog.
        dialogConfirm_forgetwarning.setOnClickListener(v -> {
            finish();
            dialog.cancel();
        });
    }


    private Handler mHandler = new Handler();
    /**
     * 60秒倒计时
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before the check, so the first tick shows 59 and the last number shown is
            // 1. When time reaches 0, no further tick is posted and the resend button is enabled
            // again.
            time--;
            if (time > 0) {
                mHandler.postDelayed(countdownRunnable, 1000);
                register2Send.setText("重新发送(" + time + ")");
                register2Send.setClickable(false);
            } else {
                register2Send.setText("重新获取");
                register2Send.setClickable(true);
            }
        }
    };


    //注册提交
    @Override
    public void getPresenter(String user) {
        // Handles the RegisterBean reply. Success needs ok to be true and msg to be exactly "ok"
        // in lower case; a failure is only logged.
        RegisterBean registerBean = gson.fromJson(user, RegisterBean.class);
        boolean ok = registerBean.isOk();
        String msg = registerBean.getMsg();

        if (ok) {
            if (msg.equals("ok")) {
                CommonTools.showToast(this, "注册成功");
                // The token request uses the phone as username and the SHA hash of the password
                // kept from the register click.
                String encrypt = SHA.shaEncrypt(password);
                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                map.put("password", encrypt);
                presenter.getDataUrlLogin("uaa.get_token", map);
            }
        } else {
            LogUtils.d("register", registerBean.toString());
        }

    }

    @Override
    public void getPresenterCode(String code) {
        AuthBean authBean = gson.fromJson(code, AuthBean.class);
        String msg = authBean.getMsg();
        // Only a reply with ok false has an effect here: a toast saying the code is wrong, plus a
        // log line.
        boolean ok = authBean.isOk();
        if (ok) {
            if (msg.equals("ok")) {

            }
        } else {
            CommonTools.showToast(this, "验证码错误");
            LogUtils.d("register", authBean.toString());
        }
    }

    @Override
    public void getPresenterJudge(String judge) {
        JudgeBean judgeBean = gson.fromJson(judge, JudgeBean.class);
        boolean ok = judgeBean.isOk();
        // The judge reply's data becomes the vcode in the user payload, so the value from the
        // server is submitted rather than the typed code.
        String vcode = judgeBean.getData();
        if (ok) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_id", "lordalix-app-test-" + device_id);
                jsonObject.put("mobile", phone);
                jsonObject.put("vcode", vcode);
                jsonObject.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Submits the new user with device id, phone, vcode and the plain password.
            presenter.getDataUrl("user", jsonObject.toString());
        } else {
            CommonTools.showToast(this, "验证不可用");
            Log.d("Judge", judgeBean.toString());
        }

    }

    /**
     * 直接登录
     *
     * @param login
     */
    @Override
    public void getPresenterLogin(String login) {
        LoginBean loginBean = gson.fromJson(login, LoginBean.class);
        boolean ok = loginBean.isOk();
        String msg = loginBean.getMsg();
        if (ok) {
            // Login success is matched against "Ok" with a capital O, unlike the lower-case "ok"
            // checked in the other replies; equals is case-sensitive.
            if (msg.equals("Ok")) {
                CommonTools.showToast(this, "登录成功");
                String data = loginBean.getData();
                DecodeUser.decodeUserInfo(data, this);
                // The token is saved under the key token in the private login preferences. commit
                // writes synchronously before the screens below are closed.
                SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("token", data);
                edit.commit();
                // Closes the earlier login and register screens through their static references,
                // where still set.
                if (LoginActivity.loginActivity != null) {
                    LoginActivity.loginActivity.finish();
                }
                if (RegisterActivity.registerActivity != null) {
                    RegisterActivity.registerActivity.finish();
                }
                finish();
            }
        } else {
            LogUtils.d("login", loginBean.toString());
        }

    }
}
