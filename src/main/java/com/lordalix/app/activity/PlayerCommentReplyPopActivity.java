/*
 * Shows one comment, passed in as a parcelable extra, in a window sized to 98% of the display
 * height and pinned to the bottom, together with its reply list, a like button and a reply popup.
 * onCreate reads the login prefs before loading anything, because the token and user id go into
 * every reply adapter built later; it then fills the header from the comment and starts the avatar
 * and reply-list requests on their own threads. Liking and replying read the login prefs again and
 * open the login screen when either value is empty. A successful like refreshes the like count,
 * and a successful reply closes the popup and fetches the list again. The popWindow field is
 * shared by the keyboard listener, the back key and the reply callback, which all dismiss it, and
 * its dismiss listener resets it to null.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.adapter.PlayerCommentReplyDetailsAdapter;
import com.lordalix.app.player.bean.CommentListBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.player.bean.PlayerLikeBean;
import com.lordalix.app.player.bean.PlayerLikeSizeBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import fj.edittextcount.lib.FJEditTextCount;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCommentReplyPopActivity extends BaseActivity {


    /**
     * Extra key shared by the static getIntent factory and initGetCommentAndReplyData, which reads
     * the comment back under the same key.
     */
    public static final String REPLAY_COMMENT_DATA = "REPLAY_COMMENT_DATA";
    /**
     * Holds this activity. It is the context used for adapters, layout managers, toasts and the
     * login intent.
     */
    Context context = this;
    @BindView(R.id.comment_Like_rl)
    RelativeLayout comment_like_click;
    @BindView(R.id.player_finish_rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.reply_playercomment_rv_details)
    RecyclerView recyclerView;
    @BindView(R.id.reply_comment_Name)
    TextView commentDetailsName;
    @BindView(R.id.commentMessage_details)
    TextView descriptionTv;
    @BindView(R.id.commentTime_details)
    TextView time;
    @BindView(R.id.reply_commentdetails_Sd)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.commentLikeSize_tv)
    TextView dianzanAccount;
    @BindView(R.id.allreply_tv)
    TextView allReplyTv;
    @BindView(R.id.ll_footer_layout)
    LinearLayout linearLayout;
    @BindView(R.id.comment_like_rb)
    RadioButton comment_like_radionbtn;
    /**
     * Replaced by a new adapter on each successful reply-list fetch, whether on first load, after
     * a sent reply or on a refresh event.
     */
    PlayerCommentReplyDetailsAdapter playerCommentReplyDetailsAdapter;
    private SPUtils mInstance;
    /**
     * Set by readLogin from the "login" prefs, defaulting to "" when absent. It is passed to each
     * new reply adapter and sent as the liker and reply author id.
     */
    String mUserId;
    String token;
    /**
     * Read once in onCreate from SPUtils under "name" and sent as from_name on each reply.
     */
    private String name;
    @BindView(R.id.commentReply)
    TextView replyTv;

    /**
     * The comment being shown, set from the launch intent. Its id drives the like, reply-count and
     * reply-list requests.
     */
    CommentListBean.DataBean dataBean;
    /**
     * Non-null only while the reply popup is open: it is assigned when the popup is built and set
     * back to null by the popup's dismiss listener.
     */
    CustomPopWindow popWindow;
    /**
     * Starts at 0 and becomes 1 the first time a keyboard-open callback fires after a refresh
     * event. It is never reset, so that toggle runs at most once per activity instance, even
     * though each refresh event adds another listener.
     */
    private int keyboardHiden = 0;

    /**
     * Builds the launch intent with the comment as a parcelable extra. Its parameters differ from
     * the inherited no-arg getIntent(), so calls inside the activity still return the launch
     * intent.
     */
    public static Intent getIntent(Context context, CommentListBean.DataBean dataBean) {
        Intent intent = new Intent(context, PlayerCommentReplyPopActivity.class);
        intent.putExtra(REPLAY_COMMENT_DATA, dataBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views could not be found.
        setContentView(R.layout.activity_player_comment_replay_pop);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        mInstance = SPUtils.getInstance();
        //SoftKeyboardStateHelper监听软件盘
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.ll_player_comment_reply));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });

        // readLogin runs before the data load, so the reply adapter gets the current token and
        // user id.
        readLogin();
        name = mInstance.getString("name");
        initPopAct();
        initGetCommentAndReplyData();

    }

    private void initGetCommentAndReplyData() {
        Intent intent = getIntent();
        // Header fields are set only when non-empty, so missing values leave the layout's defaults
        // in place.
        if (EmptyUtils.isNotEmpty(intent)) {
            dataBean = intent.getParcelableExtra(REPLAY_COMMENT_DATA);
            if (EmptyUtils.isNotEmpty(dataBean.getName())) {
                commentDetailsName.setText(dataBean.getName());
            }
            if (EmptyUtils.isNotEmpty(dataBean.getDescription())) {
                descriptionTv.setText(dataBean.getDescription());
            }
            if (EmptyUtils.isNotEmpty(dataBean.getCreated_at())) {
                // created_at is parsed to a Date and shown in the friendly relative form produced
                // by DateTimeUtil.
                String timeContent = DateTimeUtil.formatFriendly(DateTimeUtil.StrToDate(dataBean.getCreated_at()));
                time.setText(timeContent);
            }
            // The dialog is dismissed when the reply list answers or fails, in the callback below.
            // The avatar request never dismisses it.
            LoadDialog.show(this, "加载中..");
            //头像
            new Thread(() -> {
                // Fetches the commenter's profile by user id. The avatar URI is set only when the
                // response parses with isOk true; otherwise the placeholder stays.
                RetrofitAndOkhttpAndRxAndriodUtil.getmy(dataBean.getUser_id()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        MyBean data = gson.fromJson(s, MyBean.class);
                        if (data.isOk()) {
                            simpleDraweeView.setImageURI(data.getData().getPic());
                        }

                    }
                });

            }).start();

            //回复列表
            if (EmptyUtils.isNotEmpty(dataBean.getId())) {
                new Thread(() -> {
                    Gson gson = new Gson();
                    RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(dataBean.getId()).subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            LoadDialog.dismiss(PlayerCommentReplyPopActivity.this);
                            if (EmptyUtils.isNotEmpty(s)) {
                                PlayerGetReplyBean replyBean = gson.fromJson(s, PlayerGetReplyBean.class);
                                if (replyBean.isOk()) {
                                    // With replies, the footer is shown and the count is put in
                                    // brackets, e.g. 3 replies give "(3)". With none, the footer
                                    // is hidden.
                                    if (replyBean.getData().size() > 0) {
                                        linearLayout.setVisibility(View.VISIBLE);
                                        int size = replyBean.getData().size();
                                        allReplyTv.setText("(" + size + ")");
                                        // A new adapter is built on each fetch from the fetched
                                        // replies plus the current login values.
                                        playerCommentReplyDetailsAdapter = new PlayerCommentReplyDetailsAdapter(context, replyBean.getData(), token, mUserId);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        // Nested scrolling is turned off so the list scrolls with
                                        // its parent instead of on its own.
                                        recyclerView.setNestedScrollingEnabled(false);
                                        // The adapter is bound to the RecyclerView and then also
                                        // set as its adapter.
                                        playerCommentReplyDetailsAdapter.bindToRecyclerView(recyclerView);
                                        recyclerView.setAdapter(playerCommentReplyDetailsAdapter);
                                    } else {
                                        linearLayout.setVisibility(View.GONE);
                                    }

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed request the dialog is dismissed first, then the base
                            // observer's error handling runs.
                            LoadDialog.dismiss(PlayerCommentReplyPopActivity.this);
                            super.onError(e);
                        }
                    });

                }).start();

            }


        }
    }

    private void initPopAct() {
        // Both flags are set so touches outside this partial-height window still reach the windows
        // behind it, and the window is told of outside touches.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        // 此处并不包括应用所占据的屏幕的区域的大小
        display.getSize(outSize);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 98% of the display height: a display of 2000 px gives (int)(2000 × 0.98) =
        // 1960 px. Width fills the screen and the window sits at the bottom.
        layoutParams.height = (int) (outSize.y * 0.98);
        layoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * The header reply label and the footer publish label both open the same reply popup.
     */
    @OnClick({R.id.player_finish_rl, R.id.comment_Like_rl, R.id.commentReply, R.id.publish_reply_tv})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_finish_rl:
                finish();
                break;
            case R.id.comment_Like_rl:
                commentLike();
                break;
            case R.id.commentReply:
            case R.id.publish_reply_tv:
                showReplyDetailsWindows();
                break;
        }
    }

    private void readLogin() {
        // Both values default to "", which the callers treat as logged out.
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        mUserId = shared.getString("userid", "");
        token = shared.getString("token", "");
    }

    private void commentLike() {
        // The login prefs are read again, as a login may have happened since onCreate. If either
        // value is empty, the login screen opens instead of sending a like.
        readLogin();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mUserId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
            }
        } else {
            // The body carries type 3, the comment id as resource_id when it is non-empty, and the
            // user id, e.g. {"type":3,"resource_id":"42","user_id":"7"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", 3);
                if (EmptyUtils.isNotEmpty(dataBean.getId())) {
                    jsonObject.put("resource_id", dataBean.getId());
                }
                jsonObject.put("user_id", mUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent with the token via putheader under "like".
            RetrofitAndOkhttpAndRxAndriodUtil.putheader("like", token, jsonObject.toString()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String s) {
                    Gson gson = new Gson();
                    PlayerLikeBean playerLikeBean = gson.fromJson(s, PlayerLikeBean.class);
                    // The like counts as done only when isOk is true and msg equals "ok". Then the
                    // radio button is checked and the count is fetched again. With isOk true and
                    // another msg it is unchecked, and with isOk false the response is logged.
                    if (playerLikeBean.isOk()) {
                        if (playerLikeBean.getMsg().equals("ok")) {
                            CommonTools.showToast(context, "点赞成功");
                            comment_like_radionbtn.setChecked(true);
                            getCommentListSize(dataBean.getId());
                        } else {
                            comment_like_radionbtn.setChecked(false);
                        }

                    } else {
                        LogUtils.d("PlayerLike", playerLikeBean.toString());
                    }
                }
            });
        }

    }

    /**
     * Opens the login screen with a slide-down animation. It is used when the reply popup is asked
     * for while logged out.
     */
    private void loginMethod() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }

    /**
     * 回复的弹窗显示
     */
    private void showReplyDetailsWindows() {
        // Empty strings count as logged out here. The login prefs, read again here as a login may
        // have happened since onCreate, default to "" rather than null; commentLike uses the
        // same check.
        readLogin();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mUserId)) {
            // The popup view is inflated and wired up before the popup is built around it.
            View bottomPopView2 = LayoutInflater.from(context).inflate(R.layout.popwindow_player_comment_view, null);
            handleLogic2(bottomPopView2);
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            // The soft keyboard is toggled before the popup is shown, so the input field can be
            // typed into at once.
            imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            // Builds the popup at full width and content height, with the background darkened to
            // alpha 0.9 and focus enabled so the edit field can take input. It is shown centred on
            // its own view.
            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(bottomPopView2)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.9f)
                    .setFocusable(true)
                    .setOnDissmissListener(() -> {
                        // Clearing the field on dismiss keeps the null checks in the keyboard
                        // listener and onKeyDown in step with what is on screen.
                        popWindow = null;
                    })
                    .create().showAtLocation(bottomPopView2, Gravity.CENTER, 0, 0);
        } else {
            loginMethod();

        }
    }

    /**
     * Wires one inflated reply popup: the hint addresses the comment's author, and the send button
     * posts the typed text.
     */
    private void handleLogic2(View bottomPopView2) {
        FJEditTextCount fjEtCount = bottomPopView2.findViewById(R.id.pop_commentEt_reply);
        Button btnCommentSend = bottomPopView2.findViewById(R.id.pop_CommentBt_reply);
        if (EmptyUtils.isNotEmpty(dataBean.getName())) {
            fjEtCount.setEtHint("@" + dataBean.getName());
        }
        btnCommentSend.setOnClickListener((v) -> {
            // Only non-empty text is sent. toId and toName are passed as null, so the reply is
            // addressed to the comment itself and not to another reply.
            if (EmptyUtils.isNotEmpty(fjEtCount.getText())) {
                replySendBtn(dataBean.getId(), mUserId, name, null, null, fjEtCount.getText(), fjEtCount);

            } else {
                CommonTools.showToast(context, "请先输入回复的内容!");
            }
        });
    }

    //评论回复操作
    private void replySendBtn(String commentId, String fromId, String fromName, String toId, String toName, String description, FJEditTextCount fjEtCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
            jsonObject.put("from_id", fromId);
            jsonObject.put("from_name", fromName);
            jsonObject.put("description", description);
            if (EmptyUtils.isNotEmpty(toId)) {
                jsonObject.put("to_id", toId);
            }
            if (EmptyUtils.isNotEmpty(toName)) {
                jsonObject.put("to_name", toName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Thread(() -> {
            // Sent with the token via putheader under "comment.reply". Success does not check isOk
            // before the success toast.
            RetrofitAndOkhttpAndRxAndriodUtil.putheader("comment.reply", token, jsonObject.toString()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String s) {
                    CommonTools.showToast(context, "回复成功");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the edit field's window token, and the popup
                    // is closed if it is still open.
                    inputMethodManager.hideSoftInputFromWindow(fjEtCount.getWindowToken(), 0);
                    if (EmptyUtils.isNotEmpty(popWindow)) {
                        popWindow.dissmiss();
                    }
                    // After a successful send, the reply list is fetched again to show the new
                    // reply. The footer is shown when there is at least one reply.
                    new Thread(() -> {
                        Gson gson = new Gson();
                        RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(dataBean.getId()).subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String s) {
                                if (EmptyUtils.isNotEmpty(s)) {
                                    PlayerGetReplyBean replyBean1 = gson.fromJson(s, PlayerGetReplyBean.class);
                                    if (replyBean1.isOk()) {
                                        // Unlike the first load, an empty result here leaves the
                                        // footer's visibility as it was.
                                        if (replyBean1.getData().size() > 0) {
                                            linearLayout.setVisibility(View.VISIBLE);
                                            int size = replyBean1.getData().size();
                                            allReplyTv.setText("(" + size + ")");
                                            playerCommentReplyDetailsAdapter = new PlayerCommentReplyDetailsAdapter(context, replyBean1.getData(), token, mUserId);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            recyclerView.setNestedScrollingEnabled(false);
                                            playerCommentReplyDetailsAdapter.bindToRecyclerView(recyclerView);
                                            recyclerView.setAdapter(playerCommentReplyDetailsAdapter);

                                        }
                                    }
                                }
                            }
                        });
                    }).start();
                }
            });
        }).start();


    }


    //事件总线的编写
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter center) {
        // 更新回复列表
        if (center.getEventCode() == EventCenter.EVENT_CODE_REGFRESH_COMMENTDETAILS_LIST) {
            if (EmptyUtils.isNotEmpty(dataBean.getId())) {
                // Each refresh event adds a new keyboard listener on the root layout.
                // keyboardHiden limits its toggle to the first keyboard-open callback.
                SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.ll_player_comment_reply));
                softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        if (keyboardHiden == 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            keyboardHiden = 1;
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {

                    }
                });
                new Thread(() -> {
                    Gson gson = new Gson();
                    RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(dataBean.getId()).subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            if (EmptyUtils.isNotEmpty(s)) {
                                PlayerGetReplyBean replyBean2 = gson.fromJson(s, PlayerGetReplyBean.class);
                                if (replyBean2.isOk()) {
                                    // Updates the count and the list as the other fetches do, but
                                    // never changes the footer's visibility.
                                    if (replyBean2.getData().size() > 0) {
                                        int size = replyBean2.getData().size();
                                        allReplyTv.setText("(" + size + ")");
                                        playerCommentReplyDetailsAdapter = new PlayerCommentReplyDetailsAdapter(context, replyBean2.getData(), token, mUserId);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.setNestedScrollingEnabled(false);
                                        playerCommentReplyDetailsAdapter.bindToRecyclerView(recyclerView);
                                        recyclerView.setAdapter(playerCommentReplyDetailsAdapter);

                                    }
                                }
                            }
                        }
                    });

                }).start();

            }
        }
    }

    //获取点赞数并刷新显示
    public void getCommentListSize(String dataBeanId) {
        // Type "3" matches the type sent in the like request, so the count is read for this
        // comment's likes.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeSize("3", dataBeanId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                PlayerLikeSizeBean playerLikeSizeBean = gson.fromJson(s, PlayerLikeSizeBean.class);
                if (playerLikeSizeBean.isOk()) {
                    if (playerLikeSizeBean.getMsg().equals("ok")) {
                        //动态显示点赞数
                        if (String.valueOf(playerLikeSizeBean.getData()).equals("")) {
                            dianzanAccount.setText("赞");
                        } else {
                            dianzanAccount.setText(playerLikeSizeBean.getData() + "");
                        }

                    }
                } else {
                    // With isOk false the response is only logged, and the shown count stays as it
                    // was.
                    LogUtils.d("playerLikeRelation", playerLikeSizeBean.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the reply popup is open, back closes only the popup and the key is
                // consumed. A second back reaches the default handling and finishes the activity.
                if (popWindow != null) {
                    popWindow.dissmiss();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
