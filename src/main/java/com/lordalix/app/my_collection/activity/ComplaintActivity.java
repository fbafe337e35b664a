/*
 * Lets the user report an album. The screen offers six options, kept to a single choice by hand,
 * and the sixth takes free text from an EditText that is locked until that option is picked. The
 * album id arrives as an intent extra, and the login token is read from shared preferences.
 * Tapping send picks the first checked option's text and builds a JSON report in send. The report
 * goes through OtherAlbumPresenter under the "report" key. The reply comes back in
 * putOtherAlbumReportData, which closes the screen on success.
 */
package com.lordalix.app.my_collection.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.my_collection.bean.OtherComplaintBean;
import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.OtherAlbumPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends BaseMvpActivity<ComplaintActivity, OtherAlbumPresenter> implements MyCollection_CallBack.otherAlbumReportData{

    @BindView(R.id.other_complaint_back)
    ImageView otherComplaintBack;
    @BindView(R.id.other_complaint_title)
    TextView otherComplaintTitle;
    @BindView(R.id.other_complaint_rl)
    RelativeLayout otherComplaintRl;
    @BindView(R.id.complaint_message_rb1)
    RadioButton complaintMessageRb1;
    @BindView(R.id.complaint_message1)
    TextView complaintMessage1;
    @BindView(R.id.complaint_message_rb2)
    RadioButton complaintMessageRb2;
    @BindView(R.id.complaint_message2)
    TextView complaintMessage2;
    @BindView(R.id.complaint_message_rb3)
    RadioButton complaintMessageRb3;
    @BindView(R.id.complaint_message3)
    TextView complaintMessage3;
    @BindView(R.id.complaint_message_rb4)
    RadioButton complaintMessageRb4;
    @BindView(R.id.complaint_message4)
    TextView complaintMessage4;
    @BindView(R.id.complaint_message_rb5)
    RadioButton complaintMessageRb5;
    @BindView(R.id.complaint_message5)
    TextView complaintMessage5;
    @BindView(R.id.complaint_message_rb6)
    RadioButton complaintMessageRb6;
    @BindView(R.id.complaint_message6)
    TextView complaintMessage6;
    @BindView(R.id.complaint_et)
    EditText complaintEt;
    @BindView(R.id.complaint_ettv)
    TextView complaintEttv;
    @BindView(R.id.other_complaint_send)
    TextView otherComplaintSend;
    /**
     * Set only in initPresenter. send calls it directly, so it must be assigned before the send
     * button can act.
     */
    private OtherAlbumPresenter otherAlbumPresenter;
    private String albumid;
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
//   屏蔽edittext 的输入事件
        complaintEt.setFocusable(false);
        // Together with TYPE_NULL below, this keeps the box inert until option six turns it back
        // on in onViewClicked.
        complaintEt.setFocusableInTouchMode(false);
        complaintEt.setInputType(InputType.TYPE_NULL);
        //获取上个界面专辑id
        Intent i=getIntent();
        // Null when the launching intent has no "albumid" extra.
        albumid = i.getStringExtra("albumid");
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored under "token". It is sent with the
        // report as-is.
        token=sp.getString("token","");
        complaintEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200; for example, 15 characters gives "15/200".
                // Only the label changes here.
                complaintEttv.setText(String.valueOf(complaintEt.getText().length())+"/200");
            }
        });
    }

    @Override
    public OtherAlbumPresenter initPresenter() {
        // Kept in a field as well as returned, because send uses the presenter outside the base
        // class.
        otherAlbumPresenter = new OtherAlbumPresenter(this);
        return  otherAlbumPresenter;
    }
    /**
     * Builds the report body from three keys, then submits it with the stored token. The presenter
     * was built with this activity, which implements putOtherAlbumReportData.
     */
    public void send(String s){
        JSONObject jsonObject=new JSONObject();
        try {
            // source_type is always the literal 2. source_id is the album id from onCreate, and
            // value is the chosen reason text.
            jsonObject.put("source_type",2);
            jsonObject.put("source_id",albumid);
            jsonObject.put("value",s);
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number, and neither occurs in these
            // three calls.
            e.printStackTrace();
        }
        //提交举报
        otherAlbumPresenter.putOtherAlbumUrl("report",token,jsonObject.toString());
    }
    /**
     * Handles back, send and the six options. Option clicks enforce the single choice and switch
     * the text box on or off.
     */
    @OnClick({R.id.other_complaint_back, R.id.other_complaint_send, R.id.complaint_message_rb1, R.id.complaint_message_rb2, R.id.complaint_message_rb3, R.id.complaint_message_rb4, R.id.complaint_message_rb5, R.id.complaint_message_rb6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_complaint_back:
                finish();
                break;
            case R.id.complaint_message_rb1:
                // The options are cleared by hand, so each branch unchecks the other five to keep
                // exactly one choice after a tap.
                complaintMessageRb2.setChecked(false);
                complaintMessageRb3.setChecked(false);
                complaintMessageRb4.setChecked(false);
                complaintMessageRb5.setChecked(false);
                complaintMessageRb6.setChecked(false);
                // A preset reason hides the keyboard and locks the box again. Any text already
                // typed stays in it but is not sent, because option six is unchecked.
                hideKeyboard();
                complaintEt.setInputType(InputType.TYPE_NULL);
                complaintEt.setFocusable(false);
                complaintEt.setFocusableInTouchMode(false);
                break;
            case R.id.complaint_message_rb2:
                complaintMessageRb1.setChecked(false);
                complaintMessageRb3.setChecked(false);
                complaintMessageRb4.setChecked(false);
                complaintMessageRb5.setChecked(false);
                complaintMessageRb6.setChecked(false);
                hideKeyboard();
                complaintEt.setInputType(InputType.TYPE_NULL);
                complaintEt.setFocusable(false);
                complaintEt.setFocusableInTouchMode(false);
                break;
            case R.id.complaint_message_rb3:
                complaintMessageRb2.setChecked(false);
                complaintMessageRb1.setChecked(false);
                complaintMessageRb4.setChecked(false);
                complaintMessageRb5.setChecked(false);
                complaintMessageRb6.setChecked(false);
                hideKeyboard();
                complaintEt.setInputType(InputType.TYPE_NULL);
                complaintEt.setFocusable(false);
                complaintEt.setFocusableInTouchMode(false);
                break;
            case R.id.complaint_message_rb4:
                complaintMessageRb2.setChecked(false);
                complaintMessageRb3.setChecked(false);
                complaintMessageRb1.setChecked(false);
                complaintMessageRb5.setChecked(false);
                complaintMessageRb6.setChecked(false);
                hideKeyboard();
                complaintEt.setInputType(InputType.TYPE_NULL);
                complaintEt.setFocusable(false);
                complaintEt.setFocusableInTouchMode(false);
                break;
            case R.id.complaint_message_rb5:
                complaintMessageRb2.setChecked(false);
                complaintMessageRb3.setChecked(false);
                complaintMessageRb4.setChecked(false);
                complaintMessageRb1.setChecked(false);
                complaintMessageRb6.setChecked(false);
                hideKeyboard();
                complaintEt.setInputType(InputType.TYPE_NULL);
                complaintEt.setFocusable(false);
                complaintEt.setFocusableInTouchMode(false);
                break;
            case R.id.complaint_message_rb6:
                complaintMessageRb2.setChecked(false);
                complaintMessageRb3.setChecked(false);
                complaintMessageRb4.setChecked(false);
                complaintMessageRb5.setChecked(false);
                complaintMessageRb1.setChecked(false);
                //实现在键盘输入,恢复exittext焦点
                complaintEt.setFocusableInTouchMode(true);
                // Focusability must come back before requestFocus, or the box could not take
                // focus.
                complaintEt.setFocusable(true);
                complaintEt.requestFocus();
                // Restores plain text input, which onCreate and the preset branches switch off.
                // The keyboard is not opened explicitly here.
                complaintEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.other_complaint_send:
                // Each message stays null unless its option is checked, so normally at most one
                // ends up non-null.
                String message1=null,message2=null,message3=null,message4=null,message5=null,message6=null;
                if (complaintMessageRb1.isChecked()){
                    message1=complaintMessage1.getText().toString();
                }
                if (complaintMessageRb2.isChecked()){
                    message2=complaintMessage2.getText().toString();
                }
                if (complaintMessageRb3.isChecked()){
                    message3=complaintMessage3.getText().toString();
                }
                if (complaintMessageRb4.isChecked()){
                    message4=complaintMessage4.getText().toString();
                }
                if (complaintMessageRb5.isChecked()){
                    message5=complaintMessage5.getText().toString();
                }
                if (complaintMessageRb6.isChecked()){
                    // Option six reads the typed text, not a label. An empty box gives "", which
                    // passes the check below and is sent.
                    message6=complaintEt.getText().toString();
                }
                // Checked in order 1 to 6, and the first non-null value other than "0" is sent.
                // For example, if option three is checked with label "X", message3 is "X" and
                // send("X") runs. A value of exactly "0" is skipped.
                if(message1!=null&&!message1.equals("0")){
                    send(message1);
                }else if(message2!=null&&!message2.equals("0")){
                    send(message2);
                }
                else if(message3!=null&&!message3.equals("0")){
                    send(message3);
                }
                else if(message4!=null&&!message4.equals("0")){
                    send(message4);
                }
                else if(message5!=null&&!message5.equals("0")){
                    send(message5);
                }else  if(message6!=null&&!message6.equals("0")){
                    send(message6);
                }
                // With no option checked every message is null and the tap does nothing.
                break;
        }
    }
    //隐藏键盘
    private void hideKeyboard() {
        // Hides the keyboard only when the input manager is active and there is a focused view
        // with a window token.
        InputMethodManager imm= (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    @Override
    public void putOtherAlbumReportData(String albumReporttData) {
        // The reply string is mapped onto OtherComplaintBean with Gson before its ok flag and msg
        // are read.
        OtherComplaintBean otherComplaintBean=new Gson().fromJson(albumReporttData,OtherComplaintBean.class);
        // The screen closes only when isOk is true and msg is exactly "ok". A true flag with any
        // other msg neither shows a toast nor logs.
        if(otherComplaintBean.isOk()){
            if (otherComplaintBean.getMsg().equals("ok")){
                CommonTools.showToast(ComplaintActivity.this,"反馈成功");
                ComplaintActivity.this.finish();
            }
        }else {
            //请求结果错误,打印错误信息
            LogUtils.d("otherComplaintBean",otherComplaintBean.toString());
        }

    }
}
