/*
 * Lists the replies under a comment with time, sender, @recipient, text and avatar, and lets a
 * logged-in user answer a reply from a pop-up. Tapping a row's reply label checks the token and
 * userId passed to the constructor. If either is empty it opens LoginActivity; otherwise it builds
 * the pop-up, wires its send button and shows it. Sending posts a JSON body to comment.reply on a
 * new thread, then closes the pop-up and posts an EventBus refresh event. The pop-up is kept in
 * replyCommentCp, which the keyboard-closed listener also dismisses.
 */
package com.lordalix.app.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import fj.edittextcount.lib.FJEditTextCount;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复详情adapter
 */
public class PlayerCommentReplyDetailsAdapter extends BaseQuickAdapter<PlayerGetReplyBean.DataBean, BaseViewHolder> {
    Context context;
    private String token;
    private String userId;

    public PlayerCommentReplyDetailsAdapter(Context context, @Nullable List<PlayerGetReplyBean.DataBean> data, String token, String userId) {
        super(R.layout.adapter_comment_details_item, data);
        this.context = context;
        this.token = token;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerGetReplyBean.DataBean item) {
        LinearLayout mReplyCommentLt = helper.getView(R.id.ll_player_comment_reply);
        SimpleDraweeView pic = helper.getView(R.id.detailsreply_commentdetails_Sd);
        TextView reply_tv = helper.getView(R.id.commentReply);
        // The viewer's id is read from the "login" preferences, defaulting to empty. It becomes
        // the sender of any reply and decides below how the avatar is loaded; it is separate from
        // the constructor's userId.
        String thisUserId = context.getSharedPreferences("login", 0).getString("userid", "");
        // A new keyboard helper is attached on every bind; closing the keyboard dismisses
        // whichever reply pop-up was last shown, since replyCommentCp is shared by all rows.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(mReplyCommentLt);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (replyCommentCp != null) {
                    replyCommentCp.dissmiss();
                }
            }
        });
        // The current user's avatar and display name come from SPUtils' default store; the name is
        // sent as from_name in a reply.
        SPUtils SPutils = SPUtils.getInstance();
        String photo = SPutils.getString("pic");
        String name = SPutils.getString("name");
        helper.setText(R.id.commentTime_details, ChatTimeUtil.getDateByApi(item.getUpdated_at()));
        // The pop-up reply keeps this row's comment id and addresses the row's recipient (to_id,
        // to_name), whose name also becomes the input hint; the text sent is what the user types.
        reply_tv.setOnClickListener(v -> showReplyCommentDetails(item.getTo_name(),item.getComment_id(), thisUserId,name,item.getDescription(),item.getTo_id(),item.getTo_name()));
        helper.setText(R.id.detailsreply_comment_Name, item.getFrom_name());
        // With no recipient, the @ field is set to empty rather than left as it was, so a recycled
        // row can't keep an old @name.
        if (EmptyUtils.isNotEmpty(item.getTo_name())) {
            helper.setText(R.id.commentMessage_details_at, "@" + item.getTo_name()).setText(R.id.commentMessage_details, item.getDescription());
        } else {
            helper.setText(R.id.commentMessage_details_at, "").setText(R.id.commentMessage_details, item.getDescription());
        }
        // The own avatar comes from the stored "pic" and is cleared when that is empty; other
        // users' avatars are fetched from the server on every bind, and a reply that comes after
        // the row was bound to another item is dropped.
        pic.setTag(item);
        if (TextUtils.equals(item.getFrom_id(), thisUserId)) {
            if(EmptyUtils.isNotEmpty(photo)){
                pic.setImageURI(photo);
            } else {
                pic.setImageURI((String) null);
            }
        } else {
            new Thread(() ->
                    RetrofitAndOkhttpAndRxAndriodUtil.getmy(item.getFrom_id()).
                            subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(String response) {
                                    MyBean myBean = new Gson().fromJson(response, MyBean.class);
                                    if (myBean.isOk() && pic.getTag() == item) {
                                        pic.setImageURI(myBean.getData().getPic());
                                    }
                                }
                            })).start();
        }
    }

    /**
     * The reply pop-up shown most recently; it is null until the first one opens, which is why the
     * keyboard listener checks it before dismissing.
     */
    CustomPopWindow replyCommentCp;

    /**
     * 显示回复评论详情
     */
    private void showReplyCommentDetails(String toName, String mCommentId, String id, String comment_name, String description, String to_id, String to_name) {
        // Both the constructor's token and userId must be non-empty; the token is also the
        // credential sent with the reply.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            loginMethod();
        } else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_reply_comment_details, null);
            ReplyCommentDetails(toName,contentView, mCommentId, id, comment_name, description,to_id,to_name);
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            // Builds a full-width, content-height, focusable window with a dimmed background,
            // centred on screen, and stores it so a successful send can dismiss it.
            replyCommentCp = new CustomPopWindow.PopupWindowBuilder(context)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.90f) // 控制亮度
                    .setFocusable(true)
                    .setOnDissmissListener(() -> {
                    })
                    .create().showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * 未登陆跳转登录
     */
    private void loginMethod() {
        // The cast to Activity needed for the slide-down transition means this path requires an
        // Activity context, or it throws ClassCastException.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }

    /**
     * 回复评论详情控制
     */
    private void ReplyCommentDetails(String toName,View contentView, String mCommentId, String id, String comment_name, String description, String to_id, String to_name) {
        FJEditTextCount etReplyCommentDetails = contentView.findViewById(R.id.pop_commentEt_reply_details);
        // Without a recipient name the hint stays at the layout's default.
        if(EmptyUtils.isNotEmpty(toName)){
            etReplyCommentDetails.setEtHint("@" + toName);
        }
        Button btnReplyCommentDetails = contentView.findViewById(R.id.pop_CommentBt_reply_details);
        btnReplyCommentDetails.setOnClickListener(v -> {
            // Empty input is refused with a toast instead of being sent; otherwise the typed text
            // goes out as the description.
            if (EmptyUtils.isNotEmpty(etReplyCommentDetails.getText())) {
                replyCommentDetails(mCommentId, id, comment_name, etReplyCommentDetails.getText(),to_id,to_name);
            } else {
                CommonTools.showToast(context, "请输入您要回复的内容");
            }
        });
    }

    /**
     * 回复评论详情api
     */
    private void replyCommentDetails(String mCommentId, String id, String comment_name, String description, String to_id, String to_name) {
        // comment_id, from_id, from_name and description are put unconditionally; to_id and
        // to_name are added only when non-empty, so a reply without a recipient leaves out both
        // keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", mCommentId);
            jsonObject.put("from_id", id);
            jsonObject.put("from_name", comment_name);
            jsonObject.put("description", description);
            if(EmptyUtils.isNotEmpty(to_id)){
                jsonObject.put("to_id", to_id);
            }
            if(EmptyUtils.isNotEmpty(to_name)){
                jsonObject.put("to_name", to_name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is started from a new thread; on success the stored pop-up is closed and
        // EVENT_CODE_REGFRESH_COMMENTDETAILS_LIST is posted so subscribers can reload the replies.
        new Thread(() ->
                RetrofitAndOkhttpAndRxAndriodUtil.putheader("comment.reply", token, jsonObject.toString()).
                        subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String response) {
                                CommonTools.showToast(context, "回复成功");
                                replyCommentCp.dissmiss();
                                EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_REGFRESH_COMMENTDETAILS_LIST));
                            }
                        })).start();
    }

}
