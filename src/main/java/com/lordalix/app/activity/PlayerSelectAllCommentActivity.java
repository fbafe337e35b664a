/*
 * Shows every comment on one audio item and lets a logged-in user post a new one. Callers start
 * the screen through the static getIntent(Context, String) factory, which stores the audio id
 * under AUDIOID. onCreate binds the views, registers with EventBus and calls initViews. initViews
 * reads the saved token and user id, then loads the list through getAllComment. A tap on the
 * footer either sends the user to login or opens a comment popup, and closing the keyboard
 * dismisses that popup. A successful post and the two EventBus reload codes all call getAllComment
 * again, which builds a new adapter each time.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.player.adapter.PlayerSelectAllCommentAdapter;
import com.lordalix.app.player.bean.CommentListBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import fj.edittextcount.lib.FJEditTextCount;

import java.util.HashMap;
import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerSelectAllCommentActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.allcomments_select)
    RecyclerView recyclerView;
    @BindView(R.id.player_talkabout_comment)
    RelativeLayout comment;
    @BindView(R.id.ll_footer_layout_selectall_comment)
    LinearLayout linearLayout;


    /**
     * Read from the "login" preferences, with "" when absent; they are re-read before the popup
     * opens and passed to the adapter and the post body.
     */
    String token;
    String userid;
    private SPUtils mInstance;
    private Unbinder unbinder;
    private static final String TAG = "PlayerSelectAllCommentActivity";
    /**
     * Extra key used by both getIntent(Context, String) and initViews, so the two stay in
     * agreement.
     */
    public static final String AUDIOID = "AUDIOID";
    /**
     * Stays null when the extra is missing, and then no list is fetched.
     */
    public String mAudioId;



    /**
     * This static overload differs from the inherited no-argument getIntent(), which initViews
     * calls to read the extra back.
     */
    public static Intent getIntent(Context context, String audioId) {
        Intent intent = new Intent(context, PlayerSelectAllCommentActivity.class);
        intent.putExtra(AUDIOID, audioId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_select_allcomment);
        // Binding has to come before initViews, which writes to textView and reads recyclerView.
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; the subscriber method is activityOnEvent.
        EventBus.getDefault().register(this);
        SoftKeyboardStateHelper softKeyboardStateHelper=new SoftKeyboardStateHelper(findViewById(R.id.rl_main_root_getall_commen));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // popWindow is null until the footer has opened a popup, so this check stops an
                // early keyboard close from failing.
                if(popWindow!=null){
                    popWindow.dissmiss();
                }

            }
        });

        initViews();

    }

    private void initViews() {
        textView.setText("全部评论");
        SharedPreferences userInfo = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = userInfo.getString("token", "");
        userid = userInfo.getString("userid","");
        mInstance = SPUtils.getInstance();
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            mAudioId = intent.getStringExtra(AUDIOID);
        }
        // EmptyUtils treats a null or empty id as empty, so an intent without the extra leaves the
        // list as the layout defines it.
        if (EmptyUtils.isNotEmpty(mAudioId)) {
            getAllComment();
        }
    }

    /**
     * 获取全部评论
     */
    final void getAllComment() {
        // The dialog is dismissed only inside onSuccess, and only when the response body is
        // non-empty.
        LoadDialog.show(this, "加载中..");
        String name = mInstance.getString("name");
        // Captured so the thread lambda and the observer can reach the views and mAudioId.
        PlayerSelectAllCommentActivity activity = this;

        //子线程
        new Thread(() -> {
            Gson gson = new Gson();
            RetrofitAndOkhttpAndRxAndriodUtil.getCommentList(activity.mAudioId, new HashMap<>()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String s) {
                    if(EmptyUtils.isNotEmpty(s)){
                        LoadDialog.dismiss(activity);
                        try {
                            // Parse errors, and any exception from the view calls below, are
                            // caught and printed, so a bad response leaves the screen unchanged.
                            CommentListBean commentListBean = gson.fromJson(s, CommentListBean.class);
                            if (commentListBean.isOk()) {
                                // The row count is compared as a string; for example, getRows() of
                                // 0 becomes "0", the list is hidden and the method returns without
                                // touching the footer.
                                if (TextUtils.equals("0", String.valueOf(commentListBean.getRows()))) {
                                    activity.recyclerView.setVisibility(View.GONE);
                                    return;
                                }
                                activity.recyclerView.setVisibility(View.VISIBLE);

                                List<CommentListBean.DataBean> data = commentListBean.getData();
                                // A null data list changes nothing, while an empty one hides the
                                // footer.
                                if(EmptyUtils.isNotEmpty(data)){
                                    if (data.size() > 0) {
                                        //最新评论列表
                                        activity.linearLayout.setVisibility(View.VISIBLE);
                                        // The adapter gets the credentials and the user name that
                                        // were read when getAllComment was called, plus the audio
                                        // id, so that it can act on comments itself.
                                        PlayerSelectAllCommentAdapter allCommentAdapter=new PlayerSelectAllCommentAdapter(activity,
                                                data,token,userid,name,mAudioId);
                                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        activity.recyclerView.setLayoutManager(linearLayoutManager);
                                        activity.recyclerView.setAdapter(allCommentAdapter);
                                        // Nested scrolling is turned off so the list scrolls
                                        // together with its parent instead of on its own.
                                        activity.recyclerView.setNestedScrollingEnabled(false);
                                        allCommentAdapter.notifyDataSetChanged();
                                    }else {
                                        activity.linearLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                LogUtils.d(TAG,commentListBean.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }).start();


    }


    @Override
    protected void onDestroy() {
        // unbinder is null if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * The view binding routes both views' clicks here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.player_talkabout_comment})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.player_talkabout_comment:
                showCommentDetailsWindows();
                break;
        }
    }

    /**
     * Holds the most recently opened popup; each open replaces it, and the keyboard listener
     * dismisses it.
     */
    private CustomPopWindow popWindow;
    private void showCommentDetailsWindows() {
        // The credentials are re-read here so that a login completed after onCreate takes effect
        // without recreating the screen.
        SharedPreferences userInfo = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = userInfo.getString("token", "");
        userid = userInfo.getString("userid","");
        // If either value is missing, the user goes to login and no popup is built.
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(userid)){
            loginMethod();
        }else{
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_comment, null);
            // The send button is wired before the popup is shown, so it works from the first
            // frame.
            handleLogic2(contentView);
            InputMethodManager m = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            m.toggleSoftInput(1000,InputMethodManager.HIDE_NOT_ALWAYS);
            //创建并显示popWindow
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.9f)
                    .setFocusable(true)
                    .setOnDissmissListener(() -> {
                    })
                    .create()
                    .showAtLocation(contentView, Gravity.CENTER, 0, 0);

        }
    }

    private void handleLogic2(View contentView) {
        FJEditTextCount pop_comment_et=contentView.findViewById(R.id.pop_commentEt);
        Button pop_commentBtn = contentView.findViewById(R.id.pop_CommentBt);
        pop_commentBtn.setOnClickListener((View view) -> {
            String et_comment= pop_comment_et.getText();
            String name = mInstance.getString("name");
            String pic = mInstance.getString("pic");
            // The comment is posted only when both name and pic exist in SPUtils; if either is
            // missing, the tap does nothing.
            if(name!=null && pic != null){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("description",et_comment);
                    // Besides the text and comment type, the body carries the user's id, name and
                    // picture and the audio id.
                    jsonObject.put("comment_type", 2);
                    jsonObject.put("user_id", userid);
                    jsonObject.put("user_name", name);
                    jsonObject.put("resource_id", mAudioId);
                    jsonObject.put("pic", pic);
                    // The post uses the token held in the field, which was refreshed when this
                    // popup opened.
                    RetrofitAndOkhttpAndRxAndriodUtil.putheader("comment",token,jsonObject.toString()).subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            CommonTools.showToast(PlayerSelectAllCommentActivity.this,"评论成功");
                            // After a successful post, the list is fetched again so that the new
                            // comment appears.
                            getAllComment();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set to 1 after the first forced keyboard hide and never reset, so that hide happens at most
     * once per activity instance.
     */
    private int keyboardHiden=0;
    /**
     * Runs on the main thread because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_SELECT_ALLCOMMENT_REPLY:
                // The event data must be an Integer here; a null or another type throws when it is
                // cast or unboxed.
                int replyData = (int) eventCenter.getData();
                // Every reply event adds another keyboard listener to the root view; when
                // replyData is 1, the first keyboard opening after that is toggled away.
                SoftKeyboardStateHelper softKeyboardStateHelper=new SoftKeyboardStateHelper(findViewById(R.id.rl_main_root_getall_commen));
                softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        if(replyData==1){
                            if(keyboardHiden==0){
                                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                m.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                                keyboardHiden=1;
                            }
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {

                    }
                });
                getAllComment();
                break;

            case EventCenter.EVENT_CODE_SELECT_ALLCOMMENT:
                getAllComment();
                break;
        }
    }
    /**
     * Opens the login screen with a slide-down animation and leaves this activity underneath it.
     */
    private void loginMethod() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }
}
