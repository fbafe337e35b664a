/*
 * Runs the phone-number step of sign-up. A number that passes the mobile check is sent, together
 * with a device id, to the presenter as the vcode.gen_code request, and a successful reply opens
 * Register2Activity with that number. Clicks reach onViewClicked through the ButterKnife binding
 * made in onCreate, and the reply text arrives in getPresenter, the Callback_Register.getMian
 * method. The phone field carries the number from the request to the reply, and the static
 * registerActivity points at the live instance.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.register.callback.Callback_Register;
import com.lordalix.app.register.presenter.RegisterPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.GetDeviceId;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MatchUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step, built like ForgetActivity. It takes the phone number, requests an SMS
 * code and opens Register2Activity.
 */
public class RegisterActivity extends BaseMvpActivity<RegisterActivity, RegisterPresenter> implements Callback_Register.getMian {

    @BindView(R.id.register_img_finish)
    ImageView registerImgFinish;
    @BindView(R.id.register_et)
    EditText registerEt;
    @BindView(R.id.register_bt)
    Button registerBt;
    /**
     * Captured when the send button is clicked and read again in getPresenter. If the user edits
     * the field after sending, the intent still carries the number that was actually sent.
     */
    private String phone;
    /**
     * Set in onCreate so that Register2Activity can finish this screen after a successful login.
     */
    static RegisterActivity registerActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // If a second instance is created, it replaces the first one here.
        registerActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // RegisterActivity created before this one is destroyed keeps its entry.
        if (registerActivity == this) {
            registerActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public RegisterPresenter initPresenter() {
        // The presenter is given this activity, which is where its replies come back through
        // getPresenter.
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.register_img_finish, R.id.register_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_img_finish:
                finish();
                break;
            case R.id.register_bt:
                phone = registerEt.getText().toString();
                // Only a number accepted by MatchUtils.isMobileExact starts a request. Anything
                // else, including an empty field, shows a toast asking for a correct phone number.
                if (MatchUtils.isMobileExact(phone)) {
                    // Register2Activity sends the same device_id with the code check.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("device_id", "lordalix-app-test-" + GetDeviceId.getDeviceId(this));
                        jsonObject.put("mobile", phone);
                    } catch (JSONException e) {
                        // On a JSONException the stack trace is printed and the request is still
                        // sent, carrying only the keys that were put before the failure.
                        e.printStackTrace();
                    }
                    // Passes the method name and the JSON body as text. There is no result here;
                    // the reply comes later through getPresenter.
                    presenter.getDataUrl("vcode.gen_code", jsonObject.toString());
                } else {
                    CommonTools.showToast(this, "请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getPresenter(String data) {
        // Gson throws on a reply that is not valid JSON, and nothing in this method catches it.
        AuthBean authBean = new Gson().fromJson(data, AuthBean.class);
        // Both the ok flag and the exact message "ok" are required. Any other reply is only
        // logged, and the user stays on this screen.
        if (authBean.isOk() && "ok".equals(authBean.getMsg())) {
            Intent intent = new Intent(this, Register2Activity.class);
            // Register2Activity reads the number under this same key.
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            LogUtils.d("register", authBean.toString());
        }
    }
}
