/*
 * Screen where a user ticks preset problem reasons, types a suggestion, and sends both as one
 * report to the server. A caller builds the launch intent with the static getIntent, passing a
 * target id and a type. onCreate binds the views and then reads those extras and the stored login
 * token. Type "1" shows six audio-complaint boxes; any other value shows five text-record
 * improvement boxes. Each tap flips a boolean and a matching "0"/"1" string. On submit, the ticked
 * labels and the typed text are gathered into selectMessage, joined, and posted on a background
 * thread; a successful reply posts an EventBus event chosen by type and closes the screen.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_collection.bean.OtherComplaintBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉举报 / 更新改进界面：勾选问题并填写建议后提交到服务器
 */
public class MoreovreActivity extends BaseActivity {

    /**
     * Extra keys shared by getIntent and getIntentParams, so writer and reader always use the same
     * names.
     */
    private static final String RECORD_JUBAO_TYPE = "RECORD_JUBAO_TYPE";
    private static final String REPORT_AUDIOID = "REPORT_AUDIOID";
    @BindView(R.id.problem1)
    RelativeLayout problem1;
    @BindView(R.id.ivone_select)
    ImageView ivSelectOne;
    @BindView(R.id.problem2)
    RelativeLayout problem2;
    @BindView(R.id.ivtwo_select)
    ImageView ivSelectTwo;
    @BindView(R.id.problem3)
    RelativeLayout problem3;
    @BindView(R.id.ivthree_select)
    ImageView ivSelectThree;
    @BindView(R.id.problem4)
    RelativeLayout problem4;
    @BindView(R.id.ivfour_select)
    ImageView ivSelectFour;
    @BindView(R.id.problem5)
    RelativeLayout problem5;
    @BindView(R.id.ivfive_select)
    ImageView ivSelectFive;
    @BindView(R.id.problem6)
    RelativeLayout problem6;
    @BindView(R.id.ivsix_select)
    ImageView ivSelectSix;
    @BindView(R.id.et_report_suggestion)
    EditText editText;
    @BindView(R.id.moreoverCommit)
    RelativeLayout moreoverCommit;
    @BindView(R.id.follow_back)
    ImageView followBack;
    @BindView(R.id.moreoverTitle)
    TextView moreoverTitle;
    @BindView(R.id.moreoverRl)
    RelativeLayout moreoverRl;
    @BindView(R.id.ll_report_suggestion)
    LinearLayout jubao;
    @BindView(R.id.textrecord_problem1)
    RelativeLayout trProblem1;
    @BindView(R.id.textrecord_problem2)
    RelativeLayout trProblem2;
    @BindView(R.id.textrecord_problem3)
    RelativeLayout trProblem3;
    @BindView(R.id.textrecord_problem4)
    RelativeLayout trProblem4;
    @BindView(R.id.textrecord_problem5)
    RelativeLayout trProblem5;
    @BindView(R.id.ll_textrecord_tousu)
    LinearLayout textRecordTS;
    @BindView(R.id.et_report_suggestion_textrecord)
    EditText rsRecord;
    @BindView(R.id.ivone_select_textrecord)
    ImageView trSelectIvOne;
    @BindView(R.id.ivtwo_select_textrecord)
    ImageView trSelectIvTwo;
    @BindView(R.id.ivthree_select_textrecord)
    ImageView trSelectIvThree;
    @BindView(R.id.ivfour_select_textrecord)
    ImageView trSelectIvFour;
    @BindView(R.id.ivfive_select_textrecord)
    ImageView trSelectIvFive;
    /**
     * Tick state for the six audio-complaint rows; each is kept in step with the "0"/"1" string of
     * the same position below.
     */
    private boolean firstFlags;
    private boolean secondFlags;
    private boolean thirdFlags;
    private boolean fourthFlags;
    private boolean fivethFlags;
    private boolean sixthFlags;
    /**
     * Captures the activity itself so the observer callbacks can show toasts and read resources
     * without qualifying the outer class.
     */
    private Context context = this;
    /**
     * "1" means the row is ticked and "0" means it is not; only these strings are read at submit
     * time, never the booleans.
     */
    private String oneStrSelect = "0";
    private String twoStrSelect = "0";
    private String threeStrSelect = "0";
    private String fourStrSelect = "0";
    private String fiveStrSelect = "0";
    private String sixStrSelect = "0";
    private String audioIds;
    private String reportMessage;
    /**
     * Reason labels collected on submit, shared with the network callbacks, which empty it once a
     * reply or error arrives.
     */
    List<String> selectMessage = new ArrayList<String>();
    private String token1;
    /**
     * Copy of showType used both when building the request and when choosing which event to post
     * after success.
     */
    String mSourceType;
    /**
     * Tick state for the five text-record rows, mirrored by the textrecord_*StrSelect strings in
     * the same way as the audio rows.
     */
    private boolean textrecord_firstFlags;
    private boolean textrecord_secondFlags;
    private boolean textrecord_thirdFlags;
    private boolean textrecord_fourthFlags;
    private boolean textrecord_fivethFlags;
    private String textrecord_oneStrSelect = "0";
    private String textrecord_twoStrSelect = "0";
    private String textrecord_threeStrSelect = "0";
    private String textrecord_fourStrSelect = "0";
    private String textrecord_fiveStrSelect = "0";
    private String showType;


    /**
     * 通过跳转传递举报的目标id
     *
     * @param audioId      举报的业务id
     * @param mySourceType 举报的类型
     */
    public static Intent getIntent(Context pContext, String audioId, String mySourceType) {
        // For example, getIntent(ctx, "42", "1") opens the complaint layout for target "42", and
        // any other type opens the improvement layout.
        Intent _Intent = new Intent(pContext, MoreovreActivity.class);
        _Intent.putExtra(REPORT_AUDIOID, audioId);
        _Intent.putExtra(RECORD_JUBAO_TYPE, mySourceType);
        return _Intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before getIntentParams, because that method changes the
        // visibility and text of bound views.
        setContentView(R.layout.activity_moreovre);
        ButterKnife.bind(this);
        getIntentParams();
    }

    /**
     * 获取上层页面传递过来的参数
     */
    private void getIntentParams() {
        // Mode 0 is MODE_PRIVATE; if no token was ever saved, token1 becomes "" and the request is
        // still sent with it.
        SharedPreferences preferences = getSharedPreferences("login", 0);
        token1 = preferences.getString("token", "");
        // This is the activity's own no-argument getIntent, not the static overload above, so it
        // returns the intent that started this screen.
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            audioIds = intent.getStringExtra(REPORT_AUDIOID);
            showType = intent.getStringExtra(RECORD_JUBAO_TYPE);   //举报的类型
            mSourceType = showType;
            // TextUtils.equals handles null, so a missing type falls into the else branch and
            // shows the text-record layout with the "更新改进" title.
            if (TextUtils.equals("1", showType)) {
                jubao.setVisibility(View.VISIBLE);
                textRecordTS.setVisibility(View.GONE);
                moreoverTitle.setText("投诉举报");
            } else {
                jubao.setVisibility(View.GONE);
                textRecordTS.setVisibility(View.VISIBLE);
                moreoverTitle.setText("更新改进");
            }
        }
    }

    /**
     * One handler serves every tick row, the submit button and the back arrow, and it branches on
     * the clicked view's id.
     */
    @OnClick({R.id.problem1, R.id.problem2, R.id.problem3, R.id.problem4, R.id.problem5, R.id.problem6,
            R.id.moreoverCommit, R.id.follow_back, R.id.textrecord_problem1,
            R.id.textrecord_problem2, R.id.textrecord_problem3, R.id.textrecord_problem4, R.id.textrecord_problem5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.problem1:
                // Each row is a toggle. The first tap turns false into true, shows gouxuan and
                // stores "1"; a second tap shows weigouxuan and returns to "0".
                if (firstFlags) {
                    ivSelectOne.setImageResource(R.drawable.weigouxuan);
                    firstFlags = false;
                    oneStrSelect = "0";
                } else {
                    ivSelectOne.setImageResource(R.drawable.gouxuan);
                    firstFlags = true;
                    oneStrSelect = "1";
                }
                break;
            case R.id.problem2:
                if (secondFlags) {
                    ivSelectTwo.setImageResource(R.drawable.weigouxuan);
                    secondFlags = false;
                    twoStrSelect = "0";
                } else {
                    ivSelectTwo.setImageResource(R.drawable.gouxuan);
                    secondFlags = true;
                    twoStrSelect = "1";
                }
                break;
            case R.id.problem3:
                if (thirdFlags) {
                    ivSelectThree.setImageResource(R.drawable.weigouxuan);
                    thirdFlags = false;
                    threeStrSelect = "0";
                } else {
                    ivSelectThree.setImageResource(R.drawable.gouxuan);
                    thirdFlags = true;
                    threeStrSelect = "1";
                }
                break;
            case R.id.problem4:
                if (fourthFlags) {
                    ivSelectFour.setImageResource(R.drawable.weigouxuan);
                    fourthFlags = false;
                    fourStrSelect = "0";
                } else {
                    ivSelectFour.setImageResource(R.drawable.gouxuan);
                    fourthFlags = true;
                    fourStrSelect = "1";
                }
                break;
            case R.id.problem5:
                if (fivethFlags) {
                    ivSelectFive.setImageResource(R.drawable.weigouxuan);
                    fivethFlags = false;
                    fiveStrSelect = "0";
                } else {
                    ivSelectFive.setImageResource(R.drawable.gouxuan);
                    fivethFlags = true;
                    fiveStrSelect = "1";
                }
                break;
            case R.id.problem6:
                if (sixthFlags) {
                    ivSelectSix.setImageResource(R.drawable.weigouxuan);
                    sixthFlags = false;
                    sixStrSelect = "0";
                } else {
                    ivSelectSix.setImageResource(R.drawable.gouxuan);
                    sixthFlags = true;
                    sixStrSelect = "1";
                }
                break;
            // The text-record rows toggle exactly like the audio rows but write to their own
            // textrecord_* fields, so the two sets never affect each other.
            case R.id.textrecord_problem1:  //点评举报1
                if (textrecord_firstFlags) {
                    trSelectIvOne.setImageResource(R.drawable.weigouxuan);
                    textrecord_firstFlags = false;
                    textrecord_oneStrSelect = "0";
                } else {
                    trSelectIvOne.setImageResource(R.drawable.gouxuan);
                    textrecord_firstFlags = true;
                    textrecord_oneStrSelect = "1";
                }
                break;
            case R.id.textrecord_problem2://点评举报2
                if (textrecord_secondFlags) {
                    trSelectIvTwo.setImageResource(R.drawable.weigouxuan);
                    textrecord_secondFlags = false;
                    textrecord_twoStrSelect = "0";
                } else {
                    trSelectIvTwo.setImageResource(R.drawable.gouxuan);
                    textrecord_secondFlags = true;
                    textrecord_twoStrSelect = "1";
                }
                break;
            case R.id.textrecord_problem3://点评举报3
                if (textrecord_thirdFlags) {
                    trSelectIvThree.setImageResource(R.drawable.weigouxuan);
                    textrecord_thirdFlags = false;
                    textrecord_threeStrSelect = "0";
                } else {
                    trSelectIvThree.setImageResource(R.drawable.gouxuan);
                    textrecord_thirdFlags = true;
                    textrecord_threeStrSelect = "1";
                }
                break;
            case R.id.textrecord_problem4://点评举报4
                if (textrecord_fourthFlags) {
                    trSelectIvFour.setImageResource(R.drawable.weigouxuan);
                    textrecord_fourthFlags = false;
                    textrecord_fourStrSelect = "0";
                } else {
                    trSelectIvFour.setImageResource(R.drawable.gouxuan);
                    textrecord_fourthFlags = true;
                    textrecord_fourStrSelect = "1";
                }
                break;
            case R.id.textrecord_problem5://点评举报5
                if (textrecord_fivethFlags) {
                    trSelectIvFive.setImageResource(R.drawable.weigouxuan);
                    textrecord_fivethFlags = false;
                    textrecord_fiveStrSelect = "0";
                } else {
                    trSelectIvFive.setImageResource(R.drawable.gouxuan);
                    textrecord_fivethFlags = true;
                    textrecord_fiveStrSelect = "1";
                }
                break;
            // The same source-type test used at startup picks which field and which set of ticks
            // to read, matching the layout that is visible.
            case R.id.moreoverCommit:
                //提交时区分更新改进和投诉举报
                if (TextUtils.equals("1", mSourceType)) {
                    reportMessage = editText.getText().toString();
                    //有了原因再次执行请求
                    if (EmptyUtils.isEmpty(reportMessage)) {
                        CommonTools.showToast(this, "请阐述您的详细建议");
                        return;
                    }
                    // These checks run in row order, which fixes the order of labels. Ticking rows
                    // 2 and 5 and typing "x" gives [row 2 label, row 5 label, "x"].
                    if (TextUtils.equals("1", oneStrSelect)) {
                        selectMessage.add("音频无法正常播放");
                    }
                    if (TextUtils.equals("1", twoStrSelect)) {
                        selectMessage.add("背景乐、噪声太大无法听清");
                    }
                    if (TextUtils.equals("1", threeStrSelect)) {
                        selectMessage.add("配图含有色情、发动等不良内容");
                    }
                    if (TextUtils.equals("1", fourStrSelect)) {
                        selectMessage.add("音频含色情、反动等不良内容");
                    }
                    if (TextUtils.equals("1", fiveStrSelect)) {
                        selectMessage.add("音频是空的");
                    }
                    if (TextUtils.equals("1", sixStrSelect)) {
                        selectMessage.add("其他");
                    }
                    //加入自定义的内容
                    if (EmptyUtils.isNotEmpty(reportMessage)) {
                        selectMessage.add(reportMessage);
                    }
                } else {
                    // The improvement branch reads its own EditText, not editText, because the
                    // complaint section is hidden in this mode.
                    reportMessage = rsRecord.getText().toString();
                    if (EmptyUtils.isEmpty(reportMessage)) {
                        CommonTools.showToast(this, "请阐述您的详细建议");
                        return;
                    }
                    if (TextUtils.equals("1", textrecord_oneStrSelect)) {
                        // Labels here come from string resources, whereas the complaint branch
                        // uses literal Chinese strings.
                        selectMessage.add(context.getResources().getString(R.string.moreover7));
                    }
                    if (TextUtils.equals("1", textrecord_twoStrSelect)) {
                        selectMessage.add(context.getResources().getString(R.string.moreover8));
                    }
                    if (TextUtils.equals("1", textrecord_threeStrSelect)) {
                        selectMessage.add(context.getResources().getString(R.string.moreover9));
                    }
                    if (TextUtils.equals("1", textrecord_fourStrSelect)) {
                        selectMessage.add(context.getResources().getString(R.string.moreover10));
                    }
                    if (TextUtils.equals("1", textrecord_fiveStrSelect)) {
                        selectMessage.add(context.getResources().getString(R.string.moreover11));
                    }
                    //加入自定义的内容
                    if (EmptyUtils.isNotEmpty(reportMessage)) {
                        selectMessage.add(reportMessage);
                    }
                }
                // Logs the joined list before it is sent, which helps when checking what the
                // server received.
                Log.i("msg", "获取当前投诉建议的数据为" + EmptyUtils.listToString(selectMessage));
                //提交到服务器
                JSONObject jsonObject = new JSONObject();
                try {
                    // mSourceType must be a numeric string such as "1" at this point, since it is
                    // sent to the server as an integer.
                    jsonObject.put("source_type", Integer.parseInt(mSourceType));
                    jsonObject.put("source_id", audioIds);
                    // The whole list, labels plus free text, travels as one joined string under
                    // "value", not as an array.
                    jsonObject.put("value", EmptyUtils.listToString(selectMessage));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The report JSON is sent with the login token under the "report" endpoint name;
                // the request is subscribed from a newly started thread.
                new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.putheader("report", token1, jsonObject.toString()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String result) {
                        // Clearing first means a later submit starts from an empty list whatever
                        // the parsed result turns out to be.
                        selectMessage.clear();
                        OtherComplaintBean otherComplaintBean = new Gson().fromJson(result,
                                OtherComplaintBean.class);
                        // Both isOk() and a msg of exactly "ok" are needed to finish. If isOk() is
                        // true but msg differs, nothing more happens and the screen stays open.
                        if (otherComplaintBean.isOk()) {
                            if (otherComplaintBean.getMsg().equals("ok")) {
                                //发送到上层页面，已经提交成功了，上层页面将UI上的成功逻辑更新
                                if (TextUtils.equals("1", mSourceType)) {
                                    // The event code tells listeners which kind of feedback
                                    // succeeded: the complaint code for type "1", the text-record
                                    // update code for every other type.
                                    EventBus.getDefault().post(new EventCenter(EventCenter.EVENT_CODE_AUDIO_TOUSU_JUBAO));
                                } else {
                                    //反馈数据提交成功
                                    EventBus.getDefault().post(new EventCenter(EventCenter.EVENT_CODE_TEXTRECORD_UPDATE));
                                }
                                //关闭当前页面和键盘
                                SoftKeyboardUtil.hideKeyboard(MoreovreActivity.this);
                                // The keyboard is hidden before finish so it does not stay up over
                                // the screen that reappears.
                                finish();
                            }
                        } else {
                            // A failed result keeps the screen open with the user's text, so they
                            // can submit again.
                            CommonTools.showToast(context, "反馈失败,请稍后重试");
                            LogUtils.d("otherComplaintBean", otherComplaintBean.toString());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's error handling runs first, then the list is emptied
                        // so a retry does not repeat labels.
                        super.onError(e);
                        selectMessage.clear();
                    }
                })).start();
                break;
            // The back arrow closes the screen without sending anything, and the ticks and text
            // are lost.
            case R.id.follow_back:
                finish();
                break;
        }
    }

    /**
     * Empties the shared reason list, the same reset the network callbacks perform.
     */
    private void sendTextRecordJunst() {
        selectMessage.clear();
    }

    private void sendAudioJunst() {
    }

}
