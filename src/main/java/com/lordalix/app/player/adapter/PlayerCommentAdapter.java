/*
 * Binds an audio item's comments into rows and handles the like, reply and delete actions on them.
 * Rows at positions 0 to 3 show the author, text, time and an avatar fetched from the network,
 * plus a nested reply list loaded per comment and capped at five. Rows from position 4 on show
 * only a button that opens the all-comments screen. Shared state links the actions: map sends a
 * tapped reply to its comment's row, holderMap sends that row to its holder, and mReplyPos keeps
 * the row for the reply-delete reload. Comment deletes and sent replies post EventBus events so
 * the host can reload, while a reply delete rebuilds the nested list in place.
 */
package com.lordalix.app.player.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PlayerSelectAllCommentActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.bean.CommentListBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.player.bean.PlayerLikeBean;
import com.lordalix.app.player.bean.PlayerLikeRelationBean;
import com.lordalix.app.player.bean.PlayerLikeSizeBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import fj.edittextcount.lib.FJEditTextCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-child click listener for every nested reply adapter it builds, so taps on names
 * inside reply rows come back here with the reply bean and its position in that nested list.
 */
public class PlayerCommentAdapter extends RecyclerView.Adapter<PlayerCommentAdapter.ViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Maps each loaded reply bean to the position of the outer comment that owns it. Entries are
     * added every time a comment's replies are fetched, including replies past the fifth that are
     * never shown, and entries are never removed.
     */
    Map<PlayerGetReplyBean.DataBean, Integer> map = new HashMap<>();
    /**
     * Holds the holder most recently bound at each position, rewritten on every bind.
     * onItemChildClick uses it to find the row whose popup or reload should act on a tapped reply.
     */
    private Map<Integer,ViewHolder> holderMap = new HashMap<>();
    Context context;
    List<CommentListBean.DataBean> data;
    String token;
    String userId;
    String name;
    /**
     * Outer row of the comment whose reply was last tapped. deleteReply reads it only when the
     * delete response arrives, to pick which comment's replies to reload.
     */
    int mReplyPos;
    /**
     * customPopWindow is the current reply-input popup, dismissed when the keyboard closes or a
     * reply is sent. deleteCommentCp is the reply-delete popup, dismissed by its cancel button or
     * a successful delete.
     */
    CustomPopWindow customPopWindow, deleteCommentCp;
    /**
     * Audio id passed to the all-comments screen opened from rows at position 4 and beyond.
     */
    private String AudioId;

    public PlayerCommentAdapter(Context context, List<CommentListBean.DataBean> data, String token, String userId, String name, String audioId) {
        this.context = context;
        this.data = data;
        this.token = token;
        this.userId = userId;
        this.name = name;
        AudioId = audioId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row with a null parent, so the root's layout params come from the
        // RecyclerView defaults, not the XML.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_player_comment, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Records this holder under the position so reply taps resolved through map can reach the
        // row's views later.
        holderMap.put(position,viewHolder);
        CommentListBean.DataBean bound = data.get(position);
        // The bound bean is stored as the tag, and each async callback below returns early when
        // the tag no longer matches. For example, a holder bound at 0 and reused for position 2
        // before row 0's replies arrive now carries row 2's bean, so row 0's result is dropped
        // instead of drawn into the wrong row.
        viewHolder.itemView.setTag(bound);
        boolean isPass = data.get(position).isEnable();
        // Only the first four rows render content. With seven comments, rows 4, 5 and 6 each hide
        // their content and show the see-all button, which starts PlayerSelectAllCommentActivity
        // for AudioId.
        if (position >= 4) {
            //当评论条数大于4条时，fram 这个rl隐藏，把查看全部评论按钮显示
            viewHolder.allCommentAndReplyList.setVisibility(View.GONE);
            viewHolder.selectAllComment.setVisibility(View.VISIBLE);
            viewHolder.selectAllComment.setOnClickListener(v -> context.startActivity(PlayerSelectAllCommentActivity.getIntent(context, AudioId)));
        } else {
            //当评论条数小于4的话，fram 这个rl显示，把查看全部评论按钮隐藏
            viewHolder.allCommentAndReplyList.setVisibility(View.VISIBLE);
            viewHolder.selectAllComment.setVisibility(View.GONE);

            viewHolder.commentTime.setText(ChatTimeUtil.getDateByApi(data.get(position).getUpdated_at()));
            // The current user's own comment offers delete. Anyone else's offers reply, with tag 1
            // marking a reply aimed at the comment itself rather than at another reply.
            if (TextUtils.equals(userId, data.get(position).getUser_id())) {
                viewHolder.replyTv.setText("删除");
                viewHolder.replyTv.setOnClickListener(v -> showDeleteCommendPop(data.get(position).getId(), data.get(position).getAudio_id()));
            } else {
                viewHolder.replyTv.setText("回复");
                viewHolder.replyTv.setOnClickListener(v -> {
                    int i = position;
                    // The comment author is both the @ hint and the to_id/to_name target, and the
                    // row position and holder go along with it.
                    showReplyDetailsWindows(data.get(i).getName(), data.get(i).getId(), userId, name,
                            data.get(i).getUser_id(), data.get(i).getName(), i, viewHolder, 1);
                });
            }
            // Watches keyboard state on the row layout. When the keyboard closes, whichever reply
            // popup is current is dismissed, even if it was opened from another row.
            SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(viewHolder.relativeLayout);
            softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                }

                @Override
                public void onSoftKeyboardClosed() {
                    //键盘关闭
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });

            // Clears the nested adapter first, so a recycled holder does not keep showing the
            // previous comment's replies while this comment's list loads, or if it has none.
            viewHolder.recyclerView.setAdapter(null);
            new Thread(() -> {
                Gson gson = new Gson();
                List<PlayerGetReplyBean.DataBean> beanList = new ArrayList<>();
                // Fetches this comment's replies. Nothing is drawn unless the response is
                // non-empty, reports ok and has at least one reply.
                RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(data.get(position).getId()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String strBean) {
                        if (viewHolder.itemView.getTag() != bound) return;
                        if(EmptyUtils.isNotEmpty(strBean)){
                            PlayerGetReplyBean playerGetReplyBean = gson.fromJson(strBean, PlayerGetReplyBean.class);
                            if (playerGetReplyBean.isOk()) {
                                if (playerGetReplyBean.getData().size() > 0) {
                                    for (PlayerGetReplyBean.DataBean dataBean : playerGetReplyBean.getData()) {
                                        map.put(dataBean, position);
                                    }
                                    PlayerCommentReplyAdapter replyAdapter;
                                    //回复不少于6条时只显示前5条
                                    if (playerGetReplyBean.getData().size() >= 6) {
                                        for (int i = 0; i < 5; i++) {
                                            beanList.add(playerGetReplyBean.getData().get(i));
                                        }
                                        replyAdapter = new PlayerCommentReplyAdapter(context, beanList, data.get(position));
                                    } else {
                                        replyAdapter = new PlayerCommentReplyAdapter(context, playerGetReplyBean.getData(), data.get(position));
                                    }

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                                    viewHolder.recyclerView.setNestedScrollingEnabled(false);
                                    // bindToRecyclerView ties the quick adapter to this list
                                    // before it is set, so its child-click handling has a
                                    // RecyclerView to work with.
                                    replyAdapter.bindToRecyclerView(viewHolder.recyclerView);
                                    // Routes name taps inside the nested reply list to
                                    // onItemChildClick. The adapter built after a reply delete
                                    // gets this listener too.
                                    replyAdapter.setOnItemChildClickListener(PlayerCommentAdapter.this);
                                    viewHolder.recyclerView.setAdapter(replyAdapter);
                                }
                            }
                        }
                    }
                });
            }).start();
            //显示评论人头像
            new Thread(() -> {
                // Loads the commenter's profile by user id and sets the avatar from its picture
                // field when the response reports ok.
                RetrofitAndOkhttpAndRxAndriodUtil.getmy(data.get(position).getUser_id()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String myBean) {
                        if (viewHolder.itemView.getTag() != bound) return;
                        MyBean myBean1 = new Gson().fromJson(myBean, MyBean.class);
                        if (myBean1.isOk()) {
                            viewHolder.commentSd.setImageURI(myBean1.getData().getPic());
                        }
                    }
                });
            }).start();

            //评论人
            viewHolder.commentName.setText(data.get(position).getName());
            //评论内容
            viewHolder.commentMessage.setText(data.get(position).getDescription());

            // Only enabled comments get like handling. A disabled comment owned by the current
            // user shows its stored picture and name and refuses likes. A disabled comment from
            // anyone else has its like listener, checked state and count cleared.
            if (isPass) {
                //评论点赞
                if (userId != null && data.get(position).getId() != null) {
                    //评论关系
                    getCommentRelation(viewHolder, data.get(position).getId());
                }

                // A signed-in tap sends a like with resource kind 3, the comment id and the user
                // id. A reply message of "ok" checks the button and refreshes the count, and any
                // other message unchecks it. Without a token or user id the login screen opens
                // instead, with a slide animation only when context is an Activity.
                viewHolder.commentLike.setOnClickListener(v -> {
                    if (token != null && userId != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The relation and count queries use the same resource kind value 3,
                            // so all three calls address the same kind of resource.
                            jsonObject.put("type", 3);
                            jsonObject.put("resource_id", data.get(position).getId());
                            jsonObject.put("user_id", userId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RetrofitAndOkhttpAndRxAndriodUtil.putheader("like", token, jsonObject.toString())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onSuccess(String strBean) {
                                        PlayerLikeBean playerLikeBean = new Gson().fromJson(strBean, PlayerLikeBean.class);
                                        if (playerLikeBean.isOk()) {
                                            if (playerLikeBean.getMsg().equals("ok")) {
                                                CommonTools.showToast(context, "点赞成功");
                                                viewHolder.commentLike.setChecked(true);
                                                getCommentListSize(viewHolder, data.get(position).getId());
                                            } else {
                                                viewHolder.commentLike.setChecked(false);
                                            }
                                        } else {
                                            LogUtils.d("PlayerLike", playerLikeBean.toString());
                                        }
                                    }
                                });
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                        }
                    }
                });
            } else if (data.get(position).getUser_id().equals(userId)) {
                // For the author's own disabled comment, the avatar comes from the comment bean's
                // own picture field. The fetched profile avatar may still replace it when that
                // request returns.
                viewHolder.commentSd.setImageURI(data.get(position).getPic());
                viewHolder.commentName.setText(data.get(position).getName());
                viewHolder.commentMessage.setText(data.get(position).getDescription());
                viewHolder.commentLike.setOnClickListener(v -> {
                    viewHolder.commentLike.setChecked(false);
                    CommonTools.showToast(context, "审核未通过不能给自己点赞");
                });
            } else {
                // A recycled holder may carry another row's like listener and checked state. Both
                // are cleared here, and the count text is reset to the same placeholder that
                // getCommentListSize uses for an empty count.
                viewHolder.commentLike.setOnClickListener(null);
                viewHolder.commentLike.setChecked(false);
                viewHolder.commentLikeSize.setText("赞");
            }
        }

    }
    /**
     * show() is called before setContentView, so the custom layout replaces the dialog's built-in
     * content, and the three views are looked up only after that. Because the dialog is not
     * cancelable, only its buttons close it.
     */
    private void showDeleteCommendPop(String commentId, String audioId) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_delete_comment);
        alertDialog.setCancelable(false);
        TextView message = alertDialog.findViewById(R.id.dialogPlayClear);
        TextView cancel = alertDialog.findViewById(R.id.dialogCancel);
        TextView confirm = alertDialog.findViewById(R.id.dialogConfirm);
        message.setText("确认要删除此条评论吗?");
        cancel.setText("取消");
        confirm.setText("删除");
        cancel.setOnClickListener(view -> alertDialog.cancel());
        // Confirm leaves the dialog open until the delete response comes back.
        confirm.setOnClickListener(view -> deleteCommentId(commentId,alertDialog, audioId));
    }

    /**
     * Sends the comment delete with the user's token. Only a non-empty response dismisses the
     * dialog and posts the refresh event, so an empty response leaves the dialog showing.
     */
    private void deleteCommentId(String commentId, AlertDialog dialog, String audioId) {
        new Thread(() -> {
            Gson gson = new Gson();

            RetrofitAndOkhttpAndRxAndriodUtil.deleteComment(token,commentId).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String s) {
                    if(EmptyUtils.isNotEmpty(s)){
                        if(EmptyUtils.isNotEmpty(dialog)){
                            dialog.dismiss();
                        }
                        // The row is not removed here. The host must handle
                        // EVENT_CODE_REFRESH_COMMENTLIST and reload the data for the comment to
                        // disappear.
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_REFRESH_COMMENTLIST));
                    }
                }
            });
        }).start();
    }

    @Override
    public int getItemCount() {
        // Counts every comment, including rows from position 4 on that render only the see-all
        // button.
        return data.size();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped reply is read from the nested adapter's own data at the given position, so it
        // is the same instance stored as a key in map.
        PlayerGetReplyBean.DataBean bean = (PlayerGetReplyBean.DataBean) adapter.getData().get(position);
        switch (view.getId()) {
            //对方回复
            case R.id.comment_name:
                // Tapping the recipient's name answers that recipient in the same comment thread
                // (tag 2). When the recipient is the current user, the tap opens the reply-delete
                // popup for this reply instead.
                if (!TextUtils.equals(userId, bean.getTo_id())) {
                    mReplyPos = map.get(bean);
                    showReplyDetailsWindows(bean.getTo_name(), bean.getComment_id(), userId, name,
                            bean.getTo_id(), bean.getTo_name(), mReplyPos, holderMap.get(mReplyPos), 2);
                } else {
                    // When the reply is missing from map, mReplyPos keeps its previous row, and
                    // the delete popup and later reload act on that row.
                    Integer replyPos = map.get(bean);
                    if (replyPos != null) {
                        mReplyPos = replyPos;
                    }
                    showReplyDelete(bean.getId(),holderMap.get(mReplyPos));
                }
                break;
            //自己回复
            case R.id.reply_name:
                // Tapping the sender's name answers the sender of this reply within the same
                // comment thread.
                mReplyPos = map.get(bean);
                showReplyDetailsWindows(bean.getFrom_name(), bean.getComment_id(), userId, name,
                        bean.getFrom_id(), bean.getFrom_name(), mReplyPos,holderMap.get(mReplyPos), 2);

                break;
        }
    }

    /**
     * The popup's buttons are wired before it is built. The popup is then stored in
     * deleteCommentCp so the cancel button and the delete callback can dismiss it.
     */
    private void showReplyDelete(String id, ViewHolder viewHolder) {
        final View contentView1 = LayoutInflater.from(context).inflate(R.layout.delete_pop_player_comment, null);
        deleteReply(contentView1,id,viewHolder);

        deleteCommentCp = new CustomPopWindow.PopupWindowBuilder(context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView1)
                //弹出popWindow时，背景是否变暗
                .enableBackgroundDark(true)
                //控制亮度
                .setBgDarkAlpha(0.9f)
                .setFocusable(true)
                .setOnDissmissListener(() -> {

                }).create()
                .showAtLocation(contentView1, Gravity.CENTER, 0, 0);

    }

    /**
     * On confirm, the reply is deleted with the token. A non-empty result dismisses the popup and
     * refetches the replies of the comment at mReplyPos into the given holder. New replies are
     * registered in map under the same row, and the reply listener is attached again.
     */
    private void deleteReply(View view, String id, ViewHolder viewHolder) {
        TextView cancel = view.findViewById(R.id.cancel);
        TextView sureDelete = view.findViewById(R.id.sure_delete);
        cancel.setOnClickListener(view1 -> deleteCommentCp.dissmiss());
        sureDelete.setOnClickListener(view1 -> new Thread(() -> {
            Gson gson = new Gson();
            RetrofitAndOkhttpAndRxAndriodUtil.deleteCommentReply(token,id).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String deleteResult) {
                    if(EmptyUtils.isNotEmpty(deleteResult)){
                        Log.i("msg","删除当前的id为"+deleteResult);

                        deleteCommentCp.dissmiss();
                        new Thread(() -> {
                            Gson gson = new Gson();
                            RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(data.get(mReplyPos).getId()).subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(String strBean) {
                                    if(EmptyUtils.isNotEmpty(strBean)){
                                        PlayerGetReplyBean playerGetReplyBean = gson.fromJson(strBean, PlayerGetReplyBean.class);
                                        List<PlayerGetReplyBean.DataBean> list = new ArrayList<>();
                                        if (playerGetReplyBean.isOk()) {
                                            if (playerGetReplyBean.getData().size() > 0) {

                                                PlayerCommentReplyAdapter adapter;
                                                // Applies the same five-of-six-or-more limit as
                                                // onBindViewHolder. If no replies remain, the
                                                // adapter is removed.
                                                if (playerGetReplyBean.getData().size() >= 6) {
                                                    for (int i = 0; i < 5; i++) {
                                                        list.add(playerGetReplyBean.getData().get(i));
                                                    }
                                                    adapter = new PlayerCommentReplyAdapter(context, list, data.get(mReplyPos));
                                                } else {
                                                    adapter = new PlayerCommentReplyAdapter(context, playerGetReplyBean.getData(), data.get(mReplyPos));
                                                }
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                                                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                                                adapter.bindToRecyclerView(viewHolder.recyclerView);
                                                for (PlayerGetReplyBean.DataBean dataBean : playerGetReplyBean.getData()) {
                                                    map.put(dataBean, mReplyPos);
                                                }
                                                adapter.setOnItemChildClickListener(PlayerCommentAdapter.this);
                                                viewHolder.recyclerView.setAdapter(adapter);
                                            } else {
                                                // When no replies remain, the adapter is removed so
                                                // the nested list area becomes empty.
                                                viewHolder.recyclerView.setAdapter(null);
                                            }
                                        }
                                    }
                                }
                            });
                        }).start();

                    }
                }
            });
        }).start());
    }

    /**
     * Holds the views of one item_player_comment row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //评论个人头像
        SimpleDraweeView commentSd;
        //评论人
        TextView commentName;
        //点赞
        RadioButton commentLike;
        //点赞数量
        TextView commentLikeSize;
        //评论内容
        TextView commentMessage;
        //评论时间
        TextView commentTime;
        //回复
        TextView replyTv;
        RecyclerView recyclerView;
        /**
         * Layout watched by SoftKeyboardStateHelper to dismiss the reply popup when the keyboard
         * closes.
         */
        RelativeLayout relativeLayout;
        /**
         * Container for a row's content. It is hidden, and selectAllComment shown, for rows at
         * position 4 and beyond.
         */
        RelativeLayout allCommentAndReplyList;
        TextView selectAllComment;

        public ViewHolder( View itemView) {
            super(itemView);
            commentSd = itemView.findViewById(R.id.comment_Sd);
            commentName = itemView.findViewById(R.id.comment_Name);
            commentLike = itemView.findViewById(R.id.comment_Like);
            commentLikeSize = itemView.findViewById(R.id.commentLikeSize);
            commentMessage = itemView.findViewById(R.id.commentMessage);
            commentTime = itemView.findViewById(R.id.commentTime);
            replyTv = itemView.findViewById(R.id.commentReply);
            recyclerView = itemView.findViewById(R.id.reply_playercomment_rv);
            relativeLayout = itemView.findViewById(R.id.comment_anotherpeople_tl);
            allCommentAndReplyList = itemView.findViewById(R.id.rl_player_comment_item);
            selectAllComment = itemView.findViewById(R.id.select_all_comment_tv);
        }
    }

    //获取用户与评论之间的关系
    public void getCommentRelation(ViewHolder viewHolder, String id) {
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeRelation("3", id, userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String strBean) {
                        PlayerLikeRelationBean playerLikeRelationBean = new Gson().fromJson(strBean, PlayerLikeRelationBean.class);
                        if (playerLikeRelationBean.isOk()) {
                            if (playerLikeRelationBean.getMsg().equals("ok")) {
                                //点赞关系成立
                                viewHolder.commentLike.setChecked(true);
                                //获取点赞数量
                                getCommentListSize(viewHolder, id);
                            } else {
                                viewHolder.commentLike.setChecked(false);
                            }
                        } else {
                            LogUtils.d("playerLikeRelation", playerLikeRelationBean.toString());
                        }
                    }
                });
    }

    //获取评论的点赞数量
    public void getCommentListSize(ViewHolder viewHolder, String id) {
        // Fetches the like count and writes it into the row. A count that renders as empty text
        // shows the placeholder instead. A response that is ok but has another message leaves the
        // text as it was.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeSize("3", id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String strBean) {
                        PlayerLikeSizeBean playerLikeSizeBean = new Gson().fromJson(strBean, PlayerLikeSizeBean.class);
                        if (playerLikeSizeBean.isOk()) {
                            if (playerLikeSizeBean.getMsg().equals("ok")) {
                                if(String.valueOf(playerLikeSizeBean.getData()).equals("")){
                                    viewHolder.commentLikeSize.setText("赞");
                                }else {
                                    viewHolder.commentLikeSize.setText(playerLikeSizeBean.getData()+"");
                                }
                            }
                        } else {
                            LogUtils.d("playerLikeRelation", playerLikeSizeBean.toString());
                        }
                    }
                });
    }


    /**
     * 显示popwindow
     */
    private void showReplyDetailsWindows(String replyName, String  comment_id, String mUserID, String mUserName,
                                         String to_id, String to_name, int i, ViewHolder viewHolder, int tag) {
        // Both token and userId must be non-empty. Otherwise the login screen opens and no popup
        // is shown.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            final View contentView1 = LayoutInflater.from(context).inflate(R.layout.popwindow_player_comment_view, null);
            handleLogic2(contentView1, replyName, comment_id, mUserID, mUserName, to_id, to_name, i, viewHolder, tag);
            // Toggles the soft keyboard before the popup appears, using the application context to
            // get the input method service.
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            // The new popup replaces customPopWindow, which the keyboard-close listener and a
            // successful reply both dismiss. It is full width and centered over a dimmed
            // background.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView1)
                    //弹出popWindow时，背景是否变暗
                    .enableBackgroundDark(true)
                    //控制亮度
                    .setBgDarkAlpha(0.9f)
                    .setFocusable(true)
                    .setOnDissmissListener(() -> {

                    }).create()
                    .showAtLocation(contentView1, Gravity.CENTER, 0, 0);

        } else {
            loginMethod();
        }


    }

    /**
     * Casts context to Activity without checking its type, so this path requires the adapter to be
     * built with an Activity.
     */
    private void loginMethod() {//跳转到登录界面
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }

    /**
     * 回复逻辑处理
     */
    private void handleLogic2(View contentView, String mReplyName, String id, String mUserID, String mUserName,
                              String fromId, String fromName, int i, ViewHolder viewHolder, int tag) {
        // The input hint is "@" plus the target name. Send works only with non-empty text, and
        // otherwise shows a toast asking for content.
        FJEditTextCount editTextCount = contentView.findViewById(R.id.pop_commentEt_reply);
        Button sendBtn = contentView.findViewById(R.id.pop_CommentBt_reply);
        editTextCount.setEtHint("@" + mReplyName);

        sendBtn.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(editTextCount.getText())) {
                replySendBtn( id, mUserID, mUserName, fromId, fromName, editTextCount.getText(), i, viewHolder, tag, editTextCount);
            }else {
                CommonTools.showToast(context, "请先输入回复的内容!");
            }
        });

    }

    //回复
    private void replySendBtn( String id, String mUserID, String mUserName, String fromId, String fromName,
                               String text, int i,  ViewHolder viewHolder, int tag, FJEditTextCount editTextCount) {
        // to_id and to_name are added only when non-empty. This lets a call without a target send
        // just the comment, sender and text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", id);
            jsonObject.put("from_id", mUserID);
            jsonObject.put("from_name", mUserName);
            jsonObject.put("description", text);
            if (EmptyUtils.isNotEmpty(fromId)) {
                jsonObject.put("to_id", fromId);
            }
            if (EmptyUtils.isNotEmpty(fromName)) {
                jsonObject.put("to_name", fromName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on a new thread. Any success callback counts as a sent reply: it shows the toast,
        // dismisses the current popup and posts the reply event.
        new Thread(() ->
                //发送回复请求
                RetrofitAndOkhttpAndRxAndriodUtil.putheader("comment.reply", token, jsonObject.toString())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String strBean) {
                                CommonTools.showToast(context, "回复成功");
                                if(EmptyUtils.isNotEmpty(customPopWindow)){
                                    customPopWindow.dissmiss();
                                }
                                // The nested list is not rebuilt here. Showing the new reply
                                // depends on the host handling EVENT_CODE_PLAYER_COMMENT_REPLY.
                                EventBus.getDefault().post(new EventCenter<>(1, EventCenter.EVENT_CODE_PLAYER_COMMENT_REPLY));
                            }
                        })).start();
    }

}
