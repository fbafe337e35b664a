/*
 * Shows a paged list of podcasters, requested with orderField "fans_count", and lets the user
 * follow or unfollow each one. Each page request runs on a new thread through the presenter, and
 * replies come back through the CallBack_LoveMore.LoveMoreData methods. Each page reply fills or
 * extends the adapter, then starts per-row requests for an audio count and, when a user id is
 * stored, the follow relation. Those replies find the row by id and update it in place. Follow
 * results adjust the row's fans count, re-query the relation and post an EventCenter event. The
 * header player icon spins from the starting MusicService status and from local play, pause and
 * stop broadcasts.
 */
package com.lordalix.app.lovemore.activity;

import MVP.BaseMvpActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.lovemore.adapter.LoveMoreAdapter;
import com.lordalix.app.lovemore.bean.LoveMoreBean;
import com.lordalix.app.lovemore.callback.CallBack_LoveMore;
import com.lordalix.app.lovemore.presenter.LoveMorePresenter;
import com.lordalix.app.my_follow.bean.DeleteUserRelation;
import com.lordalix.app.my_follow.bean.MyFollowAudioBean;
import com.lordalix.app.my_follow.bean.MyFollowSuccessBean;
import com.lordalix.app.my_follow.bean.UserRelationBean;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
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
 * 爱心播客更多
 */
public class LoveMoreActivity extends BaseMvpActivity<LoveMoreActivity, LoveMorePresenter>
        implements CallBack_LoveMore.LoveMoreData, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView lovemorePlayer;
    @BindView(R.id.recommendmore_count)
    TextView recommendmoreCount;
    @BindView(R.id.lovemore_Xre)
    RecyclerView mRecyclerView;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Read from the "login" preferences and set to an empty string when absent; an empty userid
     * skips every relation query.
     */
    private String userid, token;
    private MusicReceiver mMusicReceiver = new MusicReceiver();
    private Gson gson;
    private LoveMorePresenter loveMorePresenter;
    private LoveMoreAdapter mAdapter;
    /**
     * pageNum is 1-based and is raised before each load-more request; failLoadMore lowers it again
     * so a retry asks for the same page. pageSize also decides when the list ends.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_more);
        // Must run before any @BindView field such as tvTitle is touched below.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        gson = new Gson();

        //获取用户id和登录状态
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        token = sharedPreferences.getString("token", "");

        tvTitle.setText(R.string.lovemore_hint);
        //播放状态
        lovemorePlayer.setImageResource(R.mipmap.bofangqi);
        // The static status is read only once here; later changes reach the icon through
        // MusicReceiver.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            lovemorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            // Pivots on the icon's centre (0.5 of its own size), turns 360 degrees every 2000 ms
            // at constant speed, and repeats without end until clearAnimation.
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(2000);
            animation.setRepeatCount(Animation.INFINITE);
            lovemorePlayer.setAnimation(animation);
            lovemorePlayer.startAnimation(animation);
        } else {
            lovemorePlayer.setImageResource(R.mipmap.bofangqi);
        }
        initMusicReceiver();
        initRecyclerView();
        // Dismissed at the start of getLoveMoreDataSuccess.
        LoadDialog.show(this);
        sendPostReq();
    }

    /**
     * Registered with LocalBroadcastManager, so only in-process broadcasts with these three action
     * strings reach MusicReceiver; unregistered in onDestroy.
     */
    private void initMusicReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        mIntentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        mIntentFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, mIntentFilter);
    }

    private void initRecyclerView() {
        // Starts empty; the first page replaces this list through setNewData.
        mAdapter = new LoveMoreAdapter(new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(getEmptyView());
        // With no item animator, the many notifyItemChanged calls from the per-row callbacks
        // redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getEmptyView() {
        View view = View.inflate(this, R.layout.adapter_empty_view, null);
        TextView textView = view.findViewById(R.id.adapter_empty_text);
        textView.setText("爱心播客列表为空~");
        return view;
    }

    /**
     * Sends the current pageNum; for example, after two load-more requests it sends pageNumber 3
     * with pageSize 10. The call runs on a new thread, so the UI thread does not wait for it.
     */
    private void sendPostReq() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("orderField", "fans_count");
        new Thread(() -> loveMorePresenter.getLoveMoreData("podcast/podcasts", params)).start();
    }

    /**
     * sendPostReq and the click handlers use the loveMorePresenter field stored here.
     */
    @Override
    public LoveMorePresenter initPresenter() {
        loveMorePresenter = new LoveMorePresenter(this);
        return loveMorePresenter;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // The player opens only if SPUtils holds a non-empty "id" or "audit_id"; when both
                // are empty, a toast is shown instead.
                SPUtils spUtils = SPUtils.getInstance();
                String id = spUtils.getString("id");
                String auditId = spUtils.getString("audit_id");
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(auditId)) {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                } else {
                    startActivity(PlayerActivity.getPlayIntent(this));
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; if that page fails, failLoadMore lowers it, so pageNum 2
        // returns to 1 and the retry asks for page 2 again.
        pageNum++;
        sendPostReq();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, which also holds the follow state and
        // counts that the callbacks update.
        LoveMoreBean.DataBean dataBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.follow_bt:
                try {
                    // State 3 is what getUserRelationSuccess sets when the user does not follow
                    // this podcaster, so the tap follows. States 1 and 2 cancel the follow.
                    if (dataBean.getFollowState() == 3) {
                        JSONObject object = new JSONObject();
                        object.put("user_id", userid);
                        // The podcaster id is also passed on its own so that addFollowSuccess can
                        // find the row to update.
                        object.put("follow_user_id", dataBean.getId());
                        loveMorePresenter.addFollow("user.follow", token, object.toString(), dataBean.getId());
                    } else {
                        loveMorePresenter.cancelFollow(token, userid, dataBean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relative_follow_item_lovemore:
                // Tapping anywhere else on the row opens PodcastActivity for that podcaster id.
                Intent intent = PodcastActivity.getIntent(this, dataBean.getId());
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
    }

    @Override
    public void getLoveMoreDataSuccess(String result) {
        LoadDialog.dismiss(this);
        try {
            // Any parse error or null field lands in the catch below, which treats it as a failed
            // page.
            LoveMoreBean loveMoreBean = gson.fromJson(result, LoveMoreBean.class);
            if (loveMoreBean.isOk()) {
                // Shows the total row count reported by the server, not the number of rows loaded
                // so far.
                recommendmoreCount.setText(String.valueOf(loveMoreBean.getRows()));
                List<LoveMoreBean.DataBean> data = loveMoreBean.getData();
                // A null list leaves the adapter contents untouched; a later page is marked as failed.
                if (data == null) {
                    failLoadMore();
                    return;
                }
                // The first page replaces the list, shows the empty view only when no rows came
                // back, and enables load-more only if the total reaches a page. For example, a
                // total of 7 with pageSize 10 disables it.
                if (pageNum == 1) {
                    mAdapter.setNewData(data);
                    mAdapter.getEmptyView().setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.setEnableLoadMore(loveMoreBean.getRows() >= pageSize);
                } else {
                    mAdapter.addData(data);
                    // A full page of 10 means more may follow; a shorter page, for example 4 rows,
                    // ends load-more.
                    if (data.size() == pageSize) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
                // Starts one thread per returned row. Each audio request asks for a single item
                // because the callback reads only the total rows. The relation query runs only
                // when a user id is stored.
                for (LoveMoreBean.DataBean dataBean : data) {
                    new Thread(() -> {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid", dataBean.getId());
                        params.put("pageNumber", String.valueOf(1));
                        params.put("pageSize", String.valueOf(1));
                        loveMorePresenter.getAudioCountByUserId(params);
                        if (!TextUtils.isEmpty(userid)) {
                            loveMorePresenter.getUserRelation(userid, dataBean.getId());
                        }
                    }).start();
                }
            } else {
                LogUtils.d("loveMoreBean", loveMoreBean.toString());
                failLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failLoadMore();
        }
    }

    /**
     * Only later pages are rolled back and marked for retry; a failed first page leaves the
     * adapter as it was.
     */
    private void failLoadMore() {
        if (pageNum > 1) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getAudioCountByUserIdSuccess(String result, String userId) {
        try {
            MyFollowAudioBean myFollowAudioBean = gson.fromJson(result, MyFollowAudioBean.class);
            if (myFollowAudioBean.isOk()) {
                List<LoveMoreBean.DataBean> loveMoreBeanData = mAdapter.getData();
                for (int i = 0; i < loveMoreBeanData.size(); i++) {
                    LoveMoreBean.DataBean dataBean = loveMoreBeanData.get(i);
                    if (TextUtils.equals(dataBean.getId(), userId)) {
                        dataBean.setAudioCount(myFollowAudioBean.getRows());
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {
                LogUtils.d("myfollowAudio", myFollowAudioBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserRelationSuccess(String result, String userId) {
        try {
            UserRelationBean userRelationBean = this.gson.fromJson(result, UserRelationBean.class);
            if (userRelationBean.isOk()) {
                UserRelationBean.DataBean dataBean = userRelationBean.getData();
                List<LoveMoreBean.DataBean> loveMoredata = mAdapter.getData();
                for (int i = 0; i < loveMoredata.size(); i++) {
                    LoveMoreBean.DataBean loveMoreBean = loveMoredata.get(i);
                    if (TextUtils.equals(loveMoreBean.getId(), userId)) {
                        // Follow is tested together with fans first so a mutual relation wins. A
                        // fans-only relation maps to 3, the same as no relation.
                        if (dataBean.isFollow() && dataBean.isFans()) {
                            loveMoreBean.setFollowState(1);// 相互关注
                        } else if (dataBean.isFollow()) {
                            loveMoreBean.setFollowState(2);// 已关注
                        } else {
                            loveMoreBean.setFollowState(3);// 关注
                        }
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {
                LogUtils.d("myfollowAudio", userRelationBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addFollowSuccess(String result, String followUserId) {
        try {
            MyFollowSuccessBean myFollowSuccessBean = gson.fromJson(result, MyFollowSuccessBean.class);
            // Success needs both isOk and the message "ok", otherwise a toast is shown. On success
            // it notifies other screens, re-asks the server for the relation so the button state
            // comes from there, and adds one to the local fans count without refetching.
            if (myFollowSuccessBean.isOk() && TextUtils.equals(myFollowSuccessBean.getMsg(), "ok")) {
                EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                loveMorePresenter.getUserRelation(userid, followUserId);
                List<LoveMoreBean.DataBean> loveMoreBeanData = mAdapter.getData();
                for (int i = 0; i < loveMoreBeanData.size(); i++) {
                    LoveMoreBean.DataBean dataBean = loveMoreBeanData.get(i);
                    if (TextUtils.equals(dataBean.getId(), followUserId)) {
                        dataBean.setFans_count(dataBean.getFans_count() + 1);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {
                CommonTools.showToast(this, "关注失败, 请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelFollowSuccess(String result, String followUserId) {
        try {
            DeleteUserRelation deleteUserRelation = gson.fromJson(result, DeleteUserRelation.class);
            // Mirrors addFollowSuccess: the same success test, event and relation re-query, but
            // the local fans count drops by one.
            if (deleteUserRelation.isOk() && TextUtils.equals(deleteUserRelation.getMsg(), "ok")) {
                EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                loveMorePresenter.getUserRelation(userid, followUserId);
                List<LoveMoreBean.DataBean> loveMoreBeanData = mAdapter.getData();
                for (int i = 0; i < loveMoreBeanData.size(); i++) {
                    LoveMoreBean.DataBean dataBean = loveMoreBeanData.get(i);
                    if (TextUtils.equals(dataBean.getId(), followUserId)) {
                        //刷新粉丝数量
                        dataBean.setFans_count(dataBean.getFans_count() - 1);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {
                CommonTools.showToast(this, "取消关注失败, 请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PLAY restarts the same rotation set up in onCreate. PAUSE and STOP both clear it and show
     * the still icon. The null checks matter because onDestroy unbinds, which nulls
     * lovemorePlayer, before it unregisters this receiver.
     */
    class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored, since a switch on a null String would
            // throw.
            if (action == null) {
                return;
            }
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":
                    if (lovemorePlayer != null) {
                        //开始旋转
                        lovemorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(2000);
                        animation.setRepeatCount(Animation.INFINITE);
                        lovemorePlayer.setAnimation(animation);
                        lovemorePlayer.startAnimation(animation);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (lovemorePlayer != null) {
                        //停止旋转
                        lovemorePlayer.clearAnimation();
                        lovemorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP": {
                    if (lovemorePlayer != null) {
                        lovemorePlayer.clearAnimation();
                        lovemorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound first, then the EventBus and broadcast registrations from onCreate are
        // removed, and super runs last.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        super.onDestroy();
    }
}
