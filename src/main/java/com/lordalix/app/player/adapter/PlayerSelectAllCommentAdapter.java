/*
 * Binds each top-level comment of an audio item into a RecyclerView row and wires up its actions:
 * liking, replying, deleting the comment and deleting replies. Each bind starts background
 * requests for the comment's reply list and for the author's avatar. The replies show in a nested
 * list of at most five through PlayerCommentReplyAdapter, and a result is dropped if its holder
 * has since been bound to another comment. Name clicks inside a nested list come back to
 * onItemChildClick, which uses map and holderMap to find the parent row and then opens either a
 * reply-delete popup or the reply popup. Sent replies and deleted comments are announced through
 * EventBus events instead of editing data here, while deleting a reply reloads that row's nested
 * list in place.
 */
package com.lordalix.app.player.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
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
 * Also acts as the child-click listener for every nested reply adapter it creates, so all
 * reply-name clicks in all rows arrive at one handler.
 */
public class PlayerSelectAllCommentAdapter extends RecyclerView.Adapter<PlayerSelectAllCommentAdapter.ViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    Context context;
    /**
     * The caller's list is held by reference, not copied, so getItemCount and every bind read its
     * current contents.
     */
    List<CommentListBean.DataBean> data;
    CustomPopWindow customPopWindow;
    /**
     * token and userId start as the constructor values but are overwritten from shared preferences
     * each time showReplyDetailsWindows runs, so later binds compare authors against the refreshed
     * userId.
     */
    String token, userId, name;
    private String AudioId;
    /**
     * Maps each loaded reply bean to the adapter position of its parent comment, filled whenever a
     * reply list loads; it holds every reply returned, including those beyond the five shown.
     */
    Map<PlayerGetReplyBean.DataBean, Integer> map = new HashMap<>();
    /**
     * Parent position of the reply last clicked; deleteReply reads it later to know which
     * comment's replies to reload.
     */
    int mReplyPos;
    /**
     * Popup for confirming a reply deletion; deleteReply's buttons dismiss whichever instance was
     * stored here last.
     */
    CustomPopWindow deleteCommentCp;
    // 1.首先创建集合缓存位置item
    private Map<Integer, ViewHolder> holderMap = new HashMap<>();

    /**
     * Stores references only; nothing is requested until rows are bound.
     */
    public PlayerSelectAllCommentAdapter(Context context, List<CommentListBean.DataBean> data, String token, String userId, String name, String audioId) {
        this.context = context;
        this.data = data;
        this.token = token;
        this.userId = userId;
        this.name = name;
        AudioId = audioId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row has its own nested RecyclerView for replies, so each holder gets its own reply
        // adapter later in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_selectall_comment, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    /**
     * Rows are reused, so every field and listener set here must be set on each branch, or a
     * recycled row keeps the previous comment's values.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //把缓存itemView放入集合
        holderMap.put(position, holder);
        // Recording the id on the holder lets the asynchronous callbacks below check that the
        // holder still shows this comment before touching its views.
        final String commentId = data.get(position).getId();
        holder.boundCommentId = commentId;

        // Enabled comments get their like state, count and like handler. Other comments are
        // handled when they belong to the current user, and otherwise have their like listener,
        // checked state and count cleared.
        boolean replyRelation = data.get(position).isEnable();
        holder.commentTime.setText(ChatTimeUtil.getDateByApi(data.get(position).getUpdated_at()));
        // The author check picks the action label: the current user's own comment gets a delete
        // action, anyone else's gets a reply action that opens the reply popup with pageType 1.
        if (TextUtils.equals(userId, data.get(position).getUser_id())) {//自己回复显示 删除评论
            holder.replyTv.setText("删除");
            holder.replyTv.setOnClickListener(v -> {
                showDeleteCommendPop(data.get(position).getId(), data.get(position).getAudio_id());
            });
        } else {
            holder.replyTv.setText("回复");
            holder.replyTv.setOnClickListener(v2 -> {
                // The comment's author is both the @-hint name and the reply's target (toId,
                // toName), while the sender is the current user.
                showReplyDetailsWindows(data.get(position).getName(), data.get(position).getId(), userId, name, data.get(position).getUser_id(), data.get(position).getName(), position, holder, 1);
            });
        }
        // A fresh keyboard-state helper is attached on every bind; when the keyboard closes, any
        // open reply popup is dismissed with it.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(holder.relativeLayout);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });

        // 2.然后获取回复列表
        holder.recyclerView.setAdapter(null);
        // Clearing the nested adapter first means a reused row shows no replies from its earlier
        // comment while this request is pending; if the response has no replies it stays empty.
        new Thread(() -> {

            Gson gson = new Gson();
            List<PlayerGetReplyBean.DataBean> replyDatas = new ArrayList<>();
            RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(data.get(position).getId())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            // If the holder was rebound to a different comment before the response
                            // arrived, the result is discarded so replies never land under the
                            // wrong comment.
                            if (!TextUtils.equals(holder.boundCommentId, commentId)) {
                                return;
                            }
                            if (EmptyUtils.isNotEmpty(s)) {
                                PlayerGetReplyBean bean = gson.fromJson(s, PlayerGetReplyBean.class);
                                if (bean.isOk()) {
                                    if (bean.getData().size() > 0) {
                                        PlayerCommentReplyAdapter playerCommentReplyAdapter;

                                        //存储每一个Bean数据和position
                                        for (PlayerGetReplyBean.DataBean dataBean : bean.getData()) {
                                            map.put(dataBean, position);
                                        }

                                        // Only the first five replies are shown when there are six
                                        // or more: with 8 replies, items 0 to 4 are copied into
                                        // replyDatas; with 5 or fewer the whole list is passed
                                        // unchanged.
                                        if (bean.getData().size() >= 6) {
                                            for (int i = 0; i < 5; i++) {
                                                replyDatas.add(bean.getData().get(i));
                                            }
                                            playerCommentReplyAdapter = new PlayerCommentReplyAdapter(context, replyDatas, data.get(position));
                                        } else {
                                            playerCommentReplyAdapter = new PlayerCommentReplyAdapter(context, bean.getData(), data.get(position));
                                        }
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        holder.recyclerView.setLayoutManager(layoutManager);
                                        holder.recyclerView.setNestedScrollingEnabled(false);
                                        playerCommentReplyAdapter.bindToRecyclerView(holder.recyclerView);

                                        //添加点击监听
                                        playerCommentReplyAdapter.setOnItemChildClickListener(PlayerSelectAllCommentAdapter.this);

                                        holder.recyclerView.setAdapter(playerCommentReplyAdapter);
                                    }
                                }
                            }
                        }
                    });
        }).start();

        // The avatar comes from a separate profile request keyed by the author's user id, and it
        // is only applied if the holder still shows this comment.
        new Thread(() -> {
            RetrofitAndOkhttpAndRxAndriodUtil.getmy(data.get(position).getUser_id())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            MyBean myBean = new Gson().fromJson(s, MyBean.class);
                            if (myBean.isOk() && TextUtils.equals(holder.boundCommentId, commentId)) {
                                holder.commentSd.setImageURI(myBean.getData().getPic());
                            }
                        }
                    });
        }).start();

        //赋值
        holder.commentName.setText(data.get(position).getName());
        holder.commentMessage.setText(data.get(position).getDescription());
        // isEnable decides which like behaviour the row gets; for enabled comments the like state
        // and count are only loaded when a user is known.
        if (replyRelation) {
            if (userId != null && data.get(position).getId() != null) {
                getCommentRelation(holder, data.get(position).getId());
            }
            // Liking needs both token and userId; without either the login screen opens instead.
            holder.commentLike.setOnClickListener(v -> {
                if (token != null && userId != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The resource type 3 matches the type used by getCommentRelation and
                        // getCommentListSize, so the like, the like check and the count all refer
                        // to the same kind of resource.
                        jsonObject.put("type", 3);
                        jsonObject.put("resource_id", data.get(position).getId());
                        jsonObject.put("user_id", userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RetrofitAndOkhttpAndRxAndriodUtil.putheader("like", token, jsonObject.toString())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(String s) {
                                    PlayerLikeBean bean = new Gson().fromJson(s, PlayerLikeBean.class);
                                    if (bean.isOk()) {
                                        // Only a response whose msg is exactly ok checks the
                                        // button and reloads the count; other ok-flagged responses
                                        // uncheck it, and failures are only logged.
                                        if (bean.getMsg().equals("ok")) {
                                            CommonTools.showToast(context, "点赞成功");
                                            holder.commentLike.setChecked(true);
                                            getCommentListSize(holder, data.get(position).getId());
                                        } else {
                                            holder.commentLike.setChecked(false);
                                        }
                                    } else {
                                        LogUtils.d("PlayerLike", bean.toString());
                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    // The slide-in transition can only be applied when the context is an Activity,
                    // so it is skipped otherwise.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                    }
                }
            });
        } else {
            // For a comment that is not enabled, the current user's own comment still shows its
            // own avatar, name and text, while the like button stays unchecked and shows a toast
            // on each press.
            if (data.get(position).getUser_id().equals(userId)) {
                holder.commentSd.setImageURI(data.get(position).getPic());
                holder.commentName.setText(data.get(position).getName());
                holder.commentMessage.setText(data.get(position).getDescription());

                holder.commentLike.setOnClickListener(v -> {
                    holder.commentLike.setChecked(false);
                    CommonTools.showToast(context, "审核未通过不能给自己点赞");
                });
            } else {
                // Other users' non-enabled comments lose the like listener and show the plain
                // label, clearing state a recycled row may carry.
                holder.commentLike.setOnClickListener(null);
                holder.commentLike.setChecked(false);
                holder.commentLikeSize.setText("赞");
            }
        }
    }

    /**
     * Confirms before deleting the comment; the actual request is made by deleteCommentId.
     */
    private void showDeleteCommendPop(String id, String AudioId) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because an AlertDialog sets up its own content when
        // first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete_comment);
        // Not cancelable, so the dialog closes only through the cancel button or after a
        // successful delete.
        dialog.setCancelable(false);

        TextView dialogPlayClear = dialog.findViewById(R.id.dialogPlayClear);
        TextView dialogCancel = dialog.findViewById(R.id.dialogCancel);
        TextView dialogConfirm = dialog.findViewById(R.id.dialogConfirm);

        dialogPlayClear.setText("确认要删除此条评论吗?");
        dialogCancel.setText("取消");
        dialogConfirm.setText("删除");

        dialogCancel.setOnClickListener(v -> {
            //取消
            dialog.cancel();
        });

        dialogConfirm.setOnClickListener(v -> {

            deleteCommentId(id, dialog, AudioId);
        });
    }

    /**
     * The dialog is dismissed only when the delete response is non-empty; otherwise it stays open.
     */
    private void deleteCommentId(String id, AlertDialog dialog, String AudioId) {
        new Thread(() -> {

            Gson gson = new Gson();
            RetrofitAndOkhttpAndRxAndriodUtil.deleteComment(token, id)
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            if (EmptyUtils.isNotEmpty(s)) {
                                if (EmptyUtils.isNotEmpty(dialog)) {
                                    dialog.dismiss();
                                }
                                // The list is not changed here; the posted event is what other
                                // code can react to in order to reload comments.
                                EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_SELECT_ALLCOMMENT));
                            }

                        }
                    });
        }).start();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 对子类点击事件的处理
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The nested adapter's data holds PlayerGetReplyBean.DataBean items, so the cast relies on
        // every reply adapter being built with such a list.
        PlayerGetReplyBean.DataBean dataBean = (PlayerGetReplyBean.DataBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.comment_name:
                //==1- 如果点击的是自己
                if (TextUtils.equals(userId, dataBean.getTo_id())) {
                    // A reply addressed to the current user opens the delete popup; if the bean
                    // was never recorded in map, mReplyPos keeps its previous value.
                    Integer replyPos = map.get(dataBean);
                    if (replyPos != null) {
                        mReplyPos = replyPos;
                    }
                    // holderMap supplies the holder last bound at that position, which deleteReply
                    // later refreshes.
                    showReplyDelete(dataBean.getId(), holderMap.get(mReplyPos));
                } else {
                    //==2- 点击的是别人名称
                    mReplyPos = map.get(dataBean);
                    // Clicking the recipient's name replies to that recipient under the same
                    // parent comment, with pageType 2 marking a reply made from the nested list.
                    showReplyDetailsWindows(dataBean.getTo_name(), dataBean.getComment_id(), userId, name, dataBean.getTo_id(), dataBean.getTo_name(), mReplyPos, holderMap.get(mReplyPos), 2);
                }
                break;
            case R.id.reply_name:
                // Clicking the sender's name replies to the sender instead.
                mReplyPos = map.get(dataBean);
                showReplyDetailsWindows(dataBean.getFrom_name(), dataBean.getComment_id(), userId, name, dataBean.getFrom_id(), dataBean.getFrom_name(), mReplyPos, holderMap.get(mReplyPos), 2);
                break;
            default:
                break;
        }
    }

    /**
     * 删除评论回复
     *
     * @param id
     * @param viewHolder
     */
    private void showReplyDelete(String id, ViewHolder viewHolder) {
        //自定义布局弹框
        View contentView = LayoutInflater.from(context).inflate(R.layout.delete_pop_player_comment, null);
        // Listeners are wired before the popup exists, and they read deleteCommentCp only when
        // pressed, by which time the assignment below has finished.
        deleteReply(contentView, id, viewHolder);
        deleteCommentCp = new CustomPopWindow.PopupWindowBuilder(context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)

                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.9f)

                .setFocusable(true)//是否获取焦点
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    /**
     * After a reply is deleted, the parent comment's replies are fetched again and the nested list
     * is rebuilt on the given holder, with the same five-item cap as onBindViewHolder.
     */
    private void deleteReply(View contentView, String id, ViewHolder viewHolder) {
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView sure = contentView.findViewById(R.id.sure_delete);
        cancel.setOnClickListener(v -> {
            deleteCommentCp.dissmiss();
        });
        sure.setOnClickListener(v -> {

            new Thread(() -> {

                Gson gson = new Gson();

                RetrofitAndOkhttpAndRxAndriodUtil.deleteCommentReply(token, id)
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String s) {
                                if (EmptyUtils.isNotEmpty(s)) {

                                    Log.i("msg", "删除当前的id为" + s);
                                    // The popup closes only on a non-empty response; an empty
                                    // response leaves it open and skips the reload.
                                    deleteCommentCp.dissmiss();

                                    new Thread(() -> {

                                        Gson gson = new Gson();
                                        // The parent comes from mReplyPos, set by the click that
                                        // opened this popup, so it must not change between the
                                        // click and the confirmation.
                                        RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(data.get(mReplyPos).getId())
                                                .subscribe(new BaseObserver() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        if (EmptyUtils.isNotEmpty(s)) {
                                                            PlayerGetReplyBean bean = gson.fromJson(s, PlayerGetReplyBean.class);
                                                            List<PlayerGetReplyBean.DataBean> replyDatas = new ArrayList<>();
                                                            if (bean.isOk()) {
                                                                if (bean.getData().size() > 0) {
                                                                    PlayerCommentReplyAdapter playerCommentReplyAdapter;

                                                                    // Same truncation as in binding: six or more replies
                                                                    // show only the first five.
                                                                    if (bean.getData().size() >= 6) {
                                                                        for (int i = 0; i < 5; i++) {
                                                                            replyDatas.add(bean.getData().get(i));
                                                                        }
                                                                        playerCommentReplyAdapter = new PlayerCommentReplyAdapter(context, replyDatas, data.get(mReplyPos));
                                                                    } else {
                                                                        playerCommentReplyAdapter = new PlayerCommentReplyAdapter(context, bean.getData(), data.get(mReplyPos));
                                                                    }
                                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                                    viewHolder.recyclerView.setLayoutManager(layoutManager);
                                                                    viewHolder.recyclerView.setNestedScrollingEnabled(false);
                                                                    playerCommentReplyAdapter.bindToRecyclerView(viewHolder.recyclerView);
                                                                    // The reloaded beans are recorded again so later
                                                                    // clicks on them still resolve to this row.
                                                                    for (PlayerGetReplyBean.DataBean dataBean : bean.getData()) {
                                                                        map.put(dataBean, mReplyPos);
                                                                    }
                                                                    playerCommentReplyAdapter.setOnItemChildClickListener(PlayerSelectAllCommentAdapter.this);
                                                                    viewHolder.recyclerView.setAdapter(playerCommentReplyAdapter);
                                                                } else {
                                                                    // If no replies remain, the nested list is cleared
                                                                    // so the deleted reply disappears.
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

            }).start();

        });
    }

    //判断赞
    public void getCommentRelation(ViewHolder holder, String resource_id) {
        // Asks whether the current user has already liked this comment; only a msg of exactly ok
        // marks it liked and then fetches the count.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeRelation("3", resource_id, userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        PlayerLikeRelationBean bean = new Gson().fromJson(s, PlayerLikeRelationBean.class);
                        if (bean.isOk()) {
                            if (bean.getMsg().equals("ok")) {
                                holder.commentLike.setChecked(true);
                                getCommentListSize(holder, resource_id);
                            } else {
                                holder.commentLike.setChecked(false);
                            }
                        } else {
                            LogUtils.d("playerLikeRelation", bean.toString());
                        }
                    }
                });
    }

    //点赞数量
    public void getCommentListSize(ViewHolder holder, String resource_id) {
        // Reloads the like count for a comment: an empty count value shows the plain label,
        // anything else shows the number as text.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeSize("3", resource_id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        PlayerLikeSizeBean bean = new Gson().fromJson(s, PlayerLikeSizeBean.class);
                        if (bean.isOk()) {
                            if (bean.getMsg().equals("ok")) {
                                // getData is turned into a string first so the empty check works
                                // whatever type the bean returns.
                                if (String.valueOf(bean.getData()).equals("")) {
                                    holder.commentLikeSize.setText("赞");
                                } else {
                                    holder.commentLikeSize.setText(bean.getData() + "");
                                }
                            }
                        } else {
                            LogUtils.d("playerLikeRelation", bean.toString());
                        }
                    }
                });
    }

    /**
     * 回复按钮
     *
     * @param replyName 输入框提示中显示的名称
     * @param commentId
     */
    private void showReplyDetailsWindows(String replyName, String commentId, String fromId, String fromName, String toId, String toName, int pos, ViewHolder viewHolder, int pageType) {
        // Both token and userId, read again as a login may have happened since the list was
        // built, must be non-empty; otherwise the login screen opens instead of the popup.
        SharedPreferences shared = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Credentials are read again here, so a login made after the adapter was built is picked
        // up; empty strings are the defaults when nothing is stored.
        token = shared.getString("token", "");
        userId = shared.getString("userid", "");
        // Both values must be non-empty for the popup to open; otherwise the login screen opens.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_player_comment_view, null);
            handleLogic2(contentView, replyName, commentId, fromId, fromName, toId, toName, pos, viewHolder, pageType);
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is toggled as the popup opens, and closing it dismisses the popup
            // through the listener set in onBindViewHolder.
            imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);

            // The built popup is kept in customPopWindow so replySendBtn and the keyboard listener
            // can dismiss it.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)

                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.9f)

                    .setFocusable(true)//是否获取焦点
                    .setOnDissmissListener(() -> {

                    })
                    .create()
                    .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        } else {
            loginMethod();
        }
    }

    /**
     * 登录方法
     */
    private void loginMethod() {
        // Casts the context to Activity without checking, so this path requires the adapter to
        // have been created with an Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }

    /**
     * Connects the reply popup's input and send button; the hint shows the name being replied to.
     */
    private void handleLogic2(View contentView, String replyName, String commentId, String fromId, String fromName, String toId, String toName, int pos, ViewHolder viewHolder, int pageType) {
        FJEditTextCount etComment = contentView.findViewById(R.id.pop_commentEt_reply);
        Button btnComment = contentView.findViewById(R.id.pop_CommentBt_reply);
        etComment.setEtHint("@" + replyName);
        btnComment.setOnClickListener(v -> {
            // Empty input is refused with a toast and nothing is sent.
            if (EmptyUtils.isNotEmpty(etComment.getText())) {
                replySendBtn(commentId, fromId, fromName, toId, toName, etComment.getText(), pos, viewHolder, pageType, etComment);
            } else {
                CommonTools.showToast(context, "请先输入回复的内容!");
            }

        });
    }

    /**
     * 回复发送
     *
     * @param commentId
     */
    private void replySendBtn(String commentId, String fromId, String fromName, String toId, String toName, String description, int pos, ViewHolder viewHolder, int pageType, FJEditTextCount editText) {
        // comment_id, from_id, from_name and description are always sent; to_id and to_name are
        // added only when non-empty.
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
            RetrofitAndOkhttpAndRxAndriodUtil.putheader("comment.reply", token, jsonObject.toString())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {
                            CommonTools.showToast(context, "回复成功");
                            if (EmptyUtils.isNotEmpty(customPopWindow)) {
                                customPopWindow.dissmiss();
                            }
                            // The row is not updated here; the posted event is what other code can
                            // react to in order to show the new reply.
                            EventBus.getDefault().post(new EventCenter<>(1, EventCenter.EVENT_CODE_SELECT_ALLCOMMENT_REPLY));
                        }
                    });
        }).start();
    }

    /**
     * Holds the views of one comment row, including the nested reply list and the layout watched
     * for keyboard changes.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView commentSd;
        TextView commentName, commentMessage, commentTime, replyTv, commentLikeSize;
        RadioButton commentLike;
        RecyclerView recyclerView;
        RelativeLayout relativeLayout;
        /**
         * Id of the comment this holder was last bound to; asynchronous callbacks compare against
         * it to discard stale results.
         */
        String boundCommentId;

        public ViewHolder(View itemView) {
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
        }
    }
}
