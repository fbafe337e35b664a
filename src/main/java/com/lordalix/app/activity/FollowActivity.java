/*
 * Displays a paged list of the users that one user follows, fetched through FollowPresenter, and
 * lets the viewer follow or unfollow each entry. getIntentData reads the target user id, rebuilds
 * the adapter and requests page 1 on a background thread. The presenter answers through the
 * getMyFollowMain callbacks, where getMyFollowUserSuccess fills the adapter and starts audio-count
 * and relation requests for every returned row. Those replies, and the follow and unfollow
 * results, find their row by follow_user_id and patch it in place. pageNum is shared by load-more,
 * the request thread and the failure rollback, and the login token and user id come from shared
 * preferences read in onCreate.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_follow.adapter.FollowAdapter;
import com.lordalix.app.my_follow.bean.DeleteUserRelation;
import com.lordalix.app.my_follow.bean.MyFollowAudioBean;
import com.lordalix.app.my_follow.bean.MyFollowBean;
import com.lordalix.app.my_follow.bean.MyFollowSuccessBean;
import com.lordalix.app.my_follow.bean.UserRelationBean;
import com.lordalix.app.my_follow.callback.MyFollowCallback;
import com.lordalix.app.my_follow.presenter.FollowPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Shows the list of users that a given user follows.
 */
public class FollowActivity extends BaseMvpActivity<FollowActivity, FollowPresenter>
        implements MyFollowCallback.getMyFollowMain,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key, written by getIntent and read back by getIntentData, so both must use this
     * same constant.
     */
    private static final String USER_ID = "USER_ID";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow_hint)
    TextView tvFollowHint;
    @BindView(R.id.follow_xre)
    RecyclerView mRecyclerView;
    @BindView(R.id.myFollowCount)
    TextView myFollowCount;
    /**
     * Kept from initPresenter so the request and click handlers can reach the presenter directly.
     */
    private FollowPresenter followPresenter;
    private String userId; // user whose follow list is shown
    private boolean mSameUser; // whether the shown list belongs to the logged-in user
    private String mToken;
    private String mUserId; // logged-in user
    private Unbinder unbinder;
    private FollowAdapter mAdapter;
    /**
     * Used both as the requested page size and as the threshold that decides whether more pages
     * exist.
     */
    private final int pageSize = 10;
    /**
     * One-based page index; onLoadMoreRequested raises it before the request and failLoadMore
     * lowers it again when that request fails.
     */
    private int pageNum = 1;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        unbinder = ButterKnife.bind(this);
        // Registration is undone in onDestroy; activityOnEvent exists so that this call finds a
        // subscriber method.
        EventBus.getDefault().register(this);
        gson = new Gson();
        tvTitle.setText(R.string.wode_guanzhu);
        // Mode 0 is MODE_PRIVATE; empty strings stand for a missing login and keep later TextUtils
        // checks from meeting null.
        SharedPreferences share = getSharedPreferences("login", 0);
        mToken = share.getString("token", "");
        mUserId = share.getString("userid", "");
        // Must run after the views are bound and after mUserId is read, because it writes
        // tvFollowHint and compares against mUserId.
        getIntentData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    /**
     * Handles both the first launch and a re-delivered intent, so everything is reset here: a
     * fresh adapter, page 1 and a new request.
     */
    private void getIntentData(Intent intent) {
        userId = intent.getStringExtra(USER_ID);
        // TextUtils.equals treats two nulls as equal, so a missing extra with no stored login also
        // counts as the same user.
        mSameUser = TextUtils.equals(userId, mUserId);
        if (mSameUser) {
            tvFollowHint.setText("\u6211\u5171\u5173\u6ce8\u4e86");
        } else {
            tvFollowHint.setText("\u4ed6/\u5979\u5171\u5173\u6ce8\u4e86");
        }
        // Runs after mSameUser is set, because the empty view built inside chooses its text from
        // that flag.
        initRecyclerView();
        pageNum = 1;
        // The dialog is shown only when sendPostReq will actually send, so no request means no
        // dialog left open for getMyFollowUserSuccess to dismiss.
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(this);
        }
        sendPostReq();
    }

    /**
     * Sends the list request off the main thread. pageNum is read when the thread runs, so page 2
     * produces pageNumber "2" and pageSize "10".
     */
    private void sendPostReq() {
        if (!TextUtils.isEmpty(userId)) {
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                followPresenter.getMyFollowUser(userId, map);
            }).start();
        }
    }

    /**
     * Builds a new empty adapter each time, so data from a previous user or intent is dropped
     * rather than merged.
     */
    private void initRecyclerView() {
        mAdapter = new FollowAdapter(new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(getEmptyView());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getEmptyView() {
        View emptyView = View.inflate(this, R.layout.adapter_empty_view, null);
        TextView emptyText = emptyView.findViewById(R.id.adapter_empty_text);
        if (mSameUser) {
            emptyText.setText("\u60a8\u7684\u5173\u6ce8\u5217\u8868\u4e3a\u7a7a\u5594~");
        } else {
            emptyText.setText("\u4ed6/\u5979\u7684\u5173\u6ce8\u5217\u8868\u4e3a\u7a7a\u5594~");
        }
        return emptyView;
    }

    /**
     * Undoes the increment from onLoadMoreRequested so the next scroll retries the same page; a
     * failed first page (pageNum 1) changes nothing.
     */
    private void failLoadMore() {
        if (pageNum > 1) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        sendPostReq();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are looked up by adapter position, so the click acts on the data currently shown at
        // that index.
        final MyFollowBean.DataBean dataBean = mAdapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.follow_bt) {
            try {
                // State 3 is what getUserRelationSuccess sets when the relation reports no follow;
                // every other state leads to the unfollow branch.
                if (dataBean.getFollowState() == 3) {
                    // not followed yet: follow
                    if (TextUtils.equals(mUserId, dataBean.getFollow_user_id())) {
                        CommonTools.showToast(FollowActivity.this, "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1\u5594~");
                        return;
                    }

                    JSONObject object = new JSONObject();
                    object.put("user_id", mUserId);
                    object.put("follow_user_id", dataBean.getFollow_user_id());
                    // The follow user id is passed separately so addFollowSuccess can find the row
                    // to update.
                    followPresenter.addFollow("user.follow", mToken, object.toString(), dataBean.getFollow_user_id());
                } else {
                    followPresenter.cancelFollow(mToken, mUserId, dataBean.getFollow_user_id());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.relative_follow_item_lovemore) {
            startActivity(PodcastActivity.getIntent(this, dataBean.getFollow_user_id()));
        }
    }

    @Override
    public FollowPresenter initPresenter() {
        followPresenter = new FollowPresenter(this);
        return followPresenter;
    }

    /**
     * Builds the launch intent; the id given here becomes userId in getIntentData.
     */
    public static Intent getIntent(Context context, String userId) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Called by the presenter with the raw list JSON; parses it and either replaces or appends
     * rows depending on pageNum.
     */
    @Override
    public void getMyFollowUserSuccess(String bean) {
        // Dismissed before parsing so the dialog closes even when parsing throws.
        LoadDialog.dismiss(this);
        try {
            MyFollowBean followBean = gson.fromJson(bean, MyFollowBean.class);
            if (followBean.isOk()) {
                myFollowCount.setText(String.valueOf(followBean.getRows()));
                final List<MyFollowBean.DataBean> data = followBean.getData();
                if (data != null) {
                    if (pageNum == 1) {
                        mAdapter.setNewData(data);
                        mAdapter.getEmptyView().setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        // Load-more is turned on only when the total row count can fill a page: 7
                        // rows disables it, while 10 enables it and the next page, returning 0
                        // rows, then calls loadMoreEnd.
                        mAdapter.setEnableLoadMore(followBean.getRows() >= pageSize);
                    } else {
                        mAdapter.addData(data);
                        // A full page of 10 suggests more may follow; a shorter page marks the end
                        // of the list.
                        if (data.size() == pageSize) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    // load audio count and follow relation for each followed user
                    for (MyFollowBean.DataBean audioBean : data) {
                        // One thread is started for every returned row; pageSize 1 is enough
                        // because only the total rows in the reply is used.
                        new Thread(() -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("userid", audioBean.getFollow_user_id());
                            map.put("pageNumber", String.valueOf(1));
                            map.put("pageSize", String.valueOf(1));
                            followPresenter.getAudioCountByUserId(map);
                            // Without a logged-in user there is no relation to ask for, so rows
                            // keep their parsed follow state.
                            if (!TextUtils.isEmpty(mUserId)) {
                                followPresenter.getUserRelation(mUserId, audioBean.getFollow_user_id());
                            }
                        }).start();

                    }
                } else {
                    failLoadMore();
                }
            } else {
                LogUtils.d("myFollow", followBean.toString());
                failLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAudioCountByUserIdSuccess(String bean, String followUserId) {
        try {
            MyFollowAudioBean audioBean = gson.fromJson(bean, MyFollowAudioBean.class);
            if (audioBean.isOk()) {
                final List<MyFollowBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MyFollowBean.DataBean dataBean = data.get(i);
                    if (TextUtils.equals(dataBean.getFollow_user_id(), followUserId)) {
                        int rows = audioBean.getRows();
                        dataBean.setAudioCount(rows);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                LogUtils.d("myfollowAudio", audioBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserRelationSuccess(String bean, String followUserId) {
        try {
            UserRelationBean relationBean = gson.fromJson(bean, UserRelationBean.class);
            if (relationBean.isOk()) {
                UserRelationBean.DataBean data = relationBean.getData();
                final List<MyFollowBean.DataBean> beanData = mAdapter.getData();
                for (int i = 0; i < beanData.size(); i++) {
                    MyFollowBean.DataBean dataBean = beanData.get(i);
                    if (TextUtils.equals(dataBean.getFollow_user_id(), followUserId)) {
                        if (data.isFollow() && data.isFans()) {
                            dataBean.setFollowState(1);
                        } else if (data.isFollow()) {
                            dataBean.setFollowState(2);
                        } else {
                            dataBean.setFollowState(3);
                        }
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                LogUtils.d("myfollowAudio", relationBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addFollowSuccess(String bean, String followUserId) {
        try {
            MyFollowSuccessBean bean1 = gson.fromJson(bean, MyFollowSuccessBean.class);
            // Both the ok flag and the message text "ok" must hold for the follow to count as
            // successful.
            if (bean1.isOk() && TextUtils.equals(bean1.getMsg(), "ok")) {
                // notify other screens that the follow list changed
                EventCenter<String> eventCenter = new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA);
                EventBus.getDefault().post(eventCenter);
                // refresh the relation with this user
                followPresenter.getUserRelation(mUserId, followUserId);
                List<MyFollowBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MyFollowBean.DataBean dataBean = data.get(i);
                    if (TextUtils.equals(dataBean.getFollow_user_id(), followUserId)) {
                        // The fans count is adjusted locally by one instead of being reloaded.
                        dataBean.setFans_count(dataBean.getFans_count() + 1);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                CommonTools.showToast(FollowActivity.this, "\u5173\u6ce8\u5931\u8d25, \u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelFollowSuccess(String bean, String followUserId) {
        try {
            DeleteUserRelation bean2 = gson.fromJson(bean, DeleteUserRelation.class);
            if (bean2.isOk() && TextUtils.equals(bean2.getMsg(), "ok")) {
                // notify other screens that the follow list changed
                EventCenter<String> eventCenter = new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA);
                EventBus.getDefault().post(eventCenter);

                followPresenter.getUserRelation(mUserId, followUserId);
                final List<MyFollowBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MyFollowBean.DataBean dataBean = data.get(i);
                    if (TextUtils.equals(dataBean.getFollow_user_id(), followUserId)) {
                        dataBean.setFans_count(dataBean.getFans_count() - 1);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                CommonTools.showToast(FollowActivity.this, "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25, \u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the register call in onCreate so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
    }
}
