/*
 * First step of password recovery: it takes a phone number, checks its format and asks the server
 * to send a code to it. When the server answers ok with the message exactly "ok", getPresenter
 * opens Forget2Activity with the phone as an extra. The static forgetActivity reference lets the
 * next screen finish this one once recovery ends.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.forget.callback.Callback_Forget;
import com.lordalix.app.forget.presenter.ForgetPresenter;
import com.lordalix.app.register.bean.AuthBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.GetDeviceId;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MatchUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseMvpActivity<ForgetActivity, ForgetPresenter> implements Callback_Forget.getMian {

    @BindView(R.id.forget_img_finish)
    ImageView forgetImgFinish;
    @BindView(R.id.forget_bt)
    Button forgetBt;
    @BindView(R.id.forget_et)
    EditText forgetEt;
    private String  phone;
    private String  deviceId;
    private ForgetPresenter forgetPresenter;
    /**
     * Set in onCreate and read by Forget2Activity to close this screen; null while no instance
     * holds it.
     */
    static ForgetActivity forgetActivity=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        forgetActivity=this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this instance, so destroying an older instance does
        // not erase a newer one's reference.
        if (forgetActivity == this) {
            forgetActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public ForgetPresenter initPresenter() {
        forgetPresenter = new ForgetPresenter(ForgetActivity.this);
        return forgetPresenter;
    }

    @OnClick({R.id.forget_img_finish, R.id.forget_bt, R.id.forget_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_img_finish:
                //返回键
                finish();
                break;
            // Tapping the field installs the no-space filter, replacing any filters the field had.
            case R.id.forget_et:
                setEditTextInhibitInputSpace(forgetEt);
                break;
            case R.id.forget_bt:
                //获取验证码
                phone = forgetEt.getText().toString();
                deviceId = GetDeviceId.getDeviceId(ForgetActivity.this);
                if(MatchUtils.isMobileExact(phone)){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("device_id","lordalix-app-test-" + deviceId);
                        jsonObject.put("mobile",phone);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    presenter.getDataUrl("vcode.gen_code",jsonObject.toString());
                }else{
                    CommonTools.showToast(ForgetActivity.this,"请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    public static void setEditTextInhibitInputSpace(EditText editText){
        // Rejects only input that is exactly one space by returning an empty replacement; null
        // accepts the input unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if(" ".equals(source.toString())){
                return "";
            }
            return null;
        };

        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void getPresenter(String mianData) {
        Gson gson = new Gson();
        AuthBean data = gson.fromJson(mianData, AuthBean.class);
        String msg = data.getMsg();
        boolean ok = data.isOk();
        if(ok == true){
            if(msg.equals("ok")){
                //跳转页面
                Intent intent = new Intent(ForgetActivity.this, Forget2Activity.class);
                intent.putExtra("phone",phone);
                startActivity(intent);
            }
        }else{
            LogUtils.d("forget", data.toString());
        }
    }
}
