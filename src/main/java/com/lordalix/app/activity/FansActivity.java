/*
 * Shows a paged list of one user's fans and lets the signed-in user follow or unfollow each fan.
 * The target user id comes from the launching intent. getIntentData rebuilds the adapter, resets
 * to page 1 and calls sendPostReq, which asks FansPresenter for a page on a new thread. The
 * presenter answers through the success callbacks below. Each page fills or extends the adapter,
 * and then each fan gets an audio-count request and a relation request, whose callbacks update the
 * matching row by fans_user_id. pageNum is shared by requests and callbacks, so failLoadMore rolls
 * it back when a later page fails.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.fans.adapter.FansAdapter;
import com.lordalix.app.fans.bean.FansBean;
import com.lordalix.app.fans.bean.MyFansAudioBean;
import com.lordalix.app.fans.bean.UserFansBean;
import com.lordalix.app.fans.callback.CallBack_Fans;
import com.lordalix.app.fans.presenter.FansPresenter;
import com.lordalix.app.my_follow.bean.DeleteUserRelation;
import com.lordalix.app.my_follow.bean.MyFollowSuccessBean;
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

public class FansActivity extends BaseMvpActivity<FansActivity, FansPresenter> implements
        CallBack_Fans.getFansMian, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.myFansCount)
    TextView myFansCount;
    @BindView(R.id.tv_fans_hint)
    TextView myFansHint;
    @BindView(R.id.fans_xre)
    RecyclerView mRecyclerView;

    //点击的用户id
    private String userId;
    //当前用户id
    private String mUserId;
    //当前用户token
    private String mToken;
    /**
     * Extra key under which getIntent stores the target user id and getIntentData reads it back.
     */
    private static final String USER_ID = "USER_ID";
    private static final String TAG = "FansActivity";
    private Gson gson;
    private FansAdapter mAdapter;
    /**
     * True when the listed user is the signed-in user; it picks the hint and empty-view text, so
     * it must be set before initRecyclerView builds the empty view.
     */
    private boolean mSameUser; //是否是同一个用户

    /**
     * Page size sent with each request; a returned page shorter than this ends load-more.
     */
    private final int pageSize = 10;
    /**
     * Page index starting at 1; raised before a load-more request and lowered again by
     * failLoadMore if that page fails.
     */
    private int pageNum = 1;
    /**
     * Kept from initPresenter so request threads and click handlers can reach the presenter.
     */
    private FansPresenter fansPresenter;

    /**
     * Builds the launch intent; user_id is the user whose fans are listed and is later compared
     * with the stored login id.
     */
    public static Intent getIntent(Context context, final String user_id) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra(USER_ID, user_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        unbinder = ButterKnife.bind(FansActivity.this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);// 注册
        gson = new Gson();
        tvTitle.setText(R.string.wode_fensi);
        // The login id and token come from the private "login" preferences and default to an empty
        // string, in which case the relation requests are skipped.
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = login.getString("userid", "");
        mToken = login.getString("token", "");
        Log.i(TAG, "获取当前的用户Id为" + mUserId);
        getIntentData(getIntent());
    }


    /**
     * Reloads the whole list for the user id carried by a new intent delivered to this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        userId = intent.getStringExtra(USER_ID);
        mSameUser = TextUtils.equals(userId, mUserId);
        if (mSameUser) {
            myFansHint.setText(R.string.fans_hint2);
        } else {
            myFansHint.setText("个人关注了他/她");
        }
        // A fresh adapter drops the rows of any previous user; it is built after mSameUser is set
        // so the empty text matches.
        initRecyclerView();
        pageNum = 1;
        // The dialog is shown only when a request will really be sent, because with an empty id
        // sendPostReq does nothing.
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(FansActivity.this);
        }
        sendPostReq();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mAdapter = new FansAdapter(new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(getEmptyView());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getEmptyView() {
        View view = View.inflate(this, R.layout.adapter_empty_view, null);
        TextView textView = view.findViewById(R.id.adapter_empty_text);
        if (mSameUser) {
            textView.setText("您还没有粉丝噢~");
        } else {
            textView.setText("他/她还没有粉丝噢~");
        }
        return view;
    }

    /**
     * 获取列表
     */
    private void sendPostReq() {
        // Without a target id nothing is requested, so no callback arrives to change the list.
        if (!TextUtils.isEmpty(userId)) {
            //开启子线程进行数据请求，子线程中不可进行UI操作（更新UI）
            new Thread(() -> {
                Map<String, String> mapParams = new HashMap<>();
                // pageNum is read inside the thread, so the value sent is the one current when the
                // thread runs; the first load sends pageNumber=1 and pageSize=10.
                mapParams.put("pageNumber", String.valueOf(pageNum));
                mapParams.put("pageSize", String.valueOf(pageSize));
                fansPresenter.getFansData(userId, mapParams);
            }).start();
        }
    }

    /**
     * Creates the presenter and also keeps it in fansPresenter for later requests.
     */
    @Override
    public FansPresenter initPresenter() {
        fansPresenter = new FansPresenter(FansActivity.this);
        return fansPresenter;
    }

    /**
     * Called by the adapter when the list nears its end: it advances to the next page and requests
     * it, and failLoadMore undoes the increment if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        sendPostReq();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The row is read by position from the same adapter list that the callbacks update.
        FansBean.DataBean item = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.relative_follow_item_lovemore: //前往播客
                startActivity(PodcastActivity.getIntent(FansActivity.this, item.getFans_user_id()));
                break;
            case R.id.follow_bt://关注
                try {
                    // State 3 is what getUserRelationSuccess sets when isFollow is false, so the
                    // button follows; any other state unfollows.
                    if (item.getFollowState() == 3) {
                        if (TextUtils.equals(mUserId, item.getFans_user_id())) {
                            CommonTools.showToast(FansActivity.this, "不能关注自己噢~");
                            return;
                        }
                        // The fan id is also passed on its own so that addFollowSuccess can find
                        // the row to update.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_id", mUserId);
                        jsonObject.put("follow_user_id", item.getFans_user_id());
                        fansPresenter.addFollow("user.follow", mToken, jsonObject.toString(), item.getFans_user_id());
                    } else {
                        fansPresenter.cancelFollow(mToken, mUserId, item.getFans_user_id());
                    }
                } catch (Exception e) {
                    // JSONObject.put can throw JSONException; that and any other failure here is
                    // only printed.
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 粉丝列表数据
     *
     * @param JsonStr
     */
    @Override
    public void getFansDataSuccess(String JsonStr) {
        // Dismissed first so the dialog closes on every outcome, including a parse error.
        LoadDialog.dismiss(FansActivity.this);
        try {
            FansBean fansBean = gson.fromJson(JsonStr, FansBean.class);
            if (fansBean.isOk()) {
                // Shows the total fan count from rows, not the size of this page.
                myFansCount.setText(String.valueOf(fansBean.getRows()));
                List<FansBean.DataBean> data = fansBean.getData();
                if (data != null) {
                    // The first page replaces the data, and the empty view is visible only for an
                    // empty list; load-more is enabled only when total rows reach pageSize, so
                    // with rows=7 it stays off.
                    if (pageNum == 1) {
                        mAdapter.setNewData(data);
                        mAdapter.getEmptyView().setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setEnableLoadMore(fansBean.getRows() >= pageSize);
                    } else {
                        mAdapter.addData(data);
                        // A full page means more may follow. With 23 fans, page 3 returns 3 rows,
                        // so loadMoreEnd stops paging.
                        if (data.size() == pageSize) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                    // Starts one thread per fan on this page, so a 10-row page starts 10 threads;
                    // the audio query asks for a one-item page because only its total rows is
                    // used.
                    for (FansBean.DataBean fans : data) {
                        //开启子线程进行数据请求，子线程中不可进行UI操作（更新UI）
                        new Thread(() -> {
                            // 获取相关声音的数量
                            Map<String, String> mapParams = new HashMap<>();
                            mapParams.put("userid", fans.getFans_user_id());
                            mapParams.put("pageNumber", String.valueOf(1));
                            mapParams.put("pageSize", String.valueOf(1));
                            fansPresenter.getAudioCountByUserId(mapParams);

                            //用户关注关系,若果是当前用户,则可以进行关注与否的判断
                            if (!TextUtils.isEmpty(mUserId)) {
                                // The relation is requested only when someone is signed in, so
                                // follow states stay unset otherwise.
                                fansPresenter.getUserRelation(mUserId, fans.getFans_user_id());
                            }
                        }).start();
                    }
                }
            } else {
                // The server answered but did not mark the result ok.
                LogUtils.d(TAG, fansBean.toString());
                failLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failLoadMore();
        }
    }

    /**
     * Only load-more pages are rolled back; lowering pageNum lets the next load-more retry the
     * same page. A failed first page leaves pageNum at 1 and the list unchanged.
     */
    private void failLoadMore() {
        if (pageNum > 1) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 播客中音频的数量
     *
     * @param JsonStr
     */
    @Override
    public void getAudioCountByUserIdSuccess(String JsonStr, String userid) {
        try {
            final MyFansAudioBean myFansAudioBean = gson.fromJson(JsonStr, MyFansAudioBean.class);
            if (myFansAudioBean.isOk()) {
                List<FansBean.DataBean> data = mAdapter.getData();
                // Linear scan by fans_user_id that updates and redraws only the first match. If
                // the list has been replaced since the request, no row matches and the result is
                // dropped.
                for (int i = 0; i < data.size(); i++) {
                    FansBean.DataBean item = data.get(i);
                    if (TextUtils.equals(item.getFans_user_id(), userid)) {
                        item.setAudioCount(myFansAudioBean.getRows());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                LogUtils.d(TAG, myFansAudioBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注、粉丝， 用户关注列表
     *
     * @param jsonStr
     */
    @Override
    public void getUserRelationSuccess(String jsonStr, String userid) {
        try {
            UserFansBean userFansBean = gson.fromJson(jsonStr, UserFansBean.class);
            if (userFansBean.isOk()) {
                UserFansBean.DataBean data1 = userFansBean.getData();
                List<FansBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FansBean.DataBean item = data.get(i);
                    if (TextUtils.equals(item.getFans_user_id(), userid)) {
                        // Sets state 1 when both isFollow and isFans hold, 2 when only isFollow
                        // holds, and 3 otherwise, whatever isFans says; state 3 makes the button
                        // send addFollow.
                        if (data1.isFollow() && data1.isFans()) {
                            item.setFollowState(1);
                        } else if (data1.isFollow()) {
                            item.setFollowState(2);
                        } else {
                            item.setFollowState(3);
                        }
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                LogUtils.d(TAG, userFansBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当成功返回关注之后刷新自己的关注状态
     *
     * @param jsonStr
     * @param userid
     */
    @Override
    public void addFollowSuccess(String jsonStr, String userid) {
        try {
            MyFollowSuccessBean myFollowSuccessBean = gson.fromJson(jsonStr, MyFollowSuccessBean.class);
            // Success needs both the ok flag and a msg equal to "ok"; anything else shows a toast.
            if (myFollowSuccessBean.isOk() && TextUtils.equals(myFollowSuccessBean.getMsg(), "ok")) {
                // 发送关注成功信号
                EventBus.getDefault().post(new EventCenter<String>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                // Queries the relation again so getUserRelationSuccess refreshes the row's follow
                // state; this method does not set it.
                fansPresenter.getUserRelation(mUserId, userid);
                List<FansBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FansBean.DataBean item = data.get(i);
                    if (TextUtils.equals(item.getFans_user_id(), userid)) {
                        // The fan's follower count is raised by one locally, with no reload of the
                        // list.
                        item.setFans_count(item.getFans_count() + 1);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                CommonTools.showToast(FansActivity.this, "关注失败, 请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当成功返回取消关注之后刷新自己的关注状态
     *
     * @param jsonStr
     * @param userid
     */
    @Override
    public void cancelFollowSuccess(String jsonStr, String userid) {
        try {
            DeleteUserRelation deleteUserRelation = gson.fromJson(jsonStr, DeleteUserRelation.class);
            if (deleteUserRelation.isOk() && TextUtils.equals(deleteUserRelation.getMsg(), "ok")) {
                // 发送取消关注成功信号
                EventBus.getDefault().post(new EventCenter<String>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                // Mirrors addFollowSuccess: the relation is queried again and the fan's follower
                // count is lowered by one.
                fansPresenter.getUserRelation(mUserId, userid);
                List<FansBean.DataBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FansBean.DataBean item = data.get(i);
                    if (TextUtils.equals(item.getFans_user_id(), userid)) {
                        item.setFans_count(item.getFans_count() - 1);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                CommonTools.showToast(FansActivity.this, "取消关注失败, 请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventActivity) {
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields, and unregistering balances onCreate, both before the
        // base teardown.
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);// 注销
        super.onDestroy();
    }

}
