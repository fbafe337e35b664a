/*
 * Shows a paged list of recommended audio items, along with a total count, an empty-state view and
 * a player button that spins while music plays. onCreate binds the views, sets up the
 * XRecyclerView and a local music-status receiver, then requests page 1. Each scroll to the bottom
 * increments pageNum and asks Recommend_Presenter for the next page of 10. The JSON comes back in
 * getRecommendMoreData, which appends rows to listBeans, refreshes the adapter and tells the list
 * whether more pages may follow. onDestroy releases the list, the view bindings and the receiver.
 */
package com.lordalix.app.recommendmore.activity;

import MVP.BaseMvpActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.recommendmore.adapter.RecommendMoreAdapter;
import com.lordalix.app.recommendmore.bean.RecommendMoreBean;
import com.lordalix.app.recommendmore.bean.RecommendMoreListBean;
import com.lordalix.app.recommendmore.callback.Callback_RecommendMore;
import com.lordalix.app.recommendmore.presenter.Recommend_Presenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMoreActivity extends BaseMvpActivity<RecommendMoreActivity, Recommend_Presenter> implements Callback_RecommendMore.getRecommendMoreData {
    @BindView(R.id.recommendmore_Xre)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recommendmore_count)
    TextView recommendmoreCount;
    @BindView(R.id.adapter_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.adapter_empty_text)
    TextView mEmptyText;
    @BindView(R.id.iv_menu)
    ImageView ivPlayer;
    private Unbinder unbinder;
    private RecommendMoreAdapter mAdapter;
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged is how
     * new rows appear. Pages are only appended in this class, so the list accumulates every page
     * loaded.
     */
    private List<RecommendMoreListBean> listBeans = new ArrayList<RecommendMoreListBean>();
    /**
     * The number of items requested per page. getRecommendMoreData compares against the literal
     * 10, so the two values must change together.
     */
    private final int pageSize = 10;
    /**
     * The page index starts at 1. Page 1 is also what decides whether the loading dialog is shown
     * and dismissed.
     */
    private int pageNum = 1;
    private Recommend_Presenter recommend_presenter;
    private Gson gson;
    /**
     * These are set in onCreate from android.text.format.Time, whose month is 0-based. In March,
     * monthAgo is 2 and month is 3.
     */
    private int year, month, day;
    private int monthAgo;
    private MusicReceiver mMusicReceiver = new MusicReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_more);
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        tvTitle.setText(R.string.hot_recommend);
        ivPlayer.setImageResource(R.mipmap.bofangqi);
        mEmptyText.setText("没有发现音频哦~");
        // The icon is set once here from the current status, because MusicReceiver only reacts to
        // status broadcasts sent after it is registered.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            ivPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            // The view rotates about its own centre (pivot 0.5, 0.5) once every 2000 ms. A repeat
            // count of -1 means it repeats forever, and the linear interpolator keeps the speed
            // constant.
            RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            anim.setDuration(2000);
            anim.setRepeatCount(-1);
            ivPlayer.setAnimation(anim);
            ivPlayer.startAnimation(anim);
        } else {
            ivPlayer.setImageResource(R.mipmap.bofangqi);
        }
        initMusicReceiver();
        initAdapter();
        Time t = new Time();
        t.setToNow();
        year = t.year;
        month = t.month;
        monthAgo = t.month;
        month += 1;
        day = t.monthDay;
        sendPostReq();
    }

    private void sendPostReq() {
        // Only the first page shows the blocking dialog; later pages rely on the list footer's
        // loading hint.
        if (pageNum == 1) {
            LoadDialog.show(this, "加载中..");
        }
        // The parameters are built and the presenter is called on a new background thread. The
        // time window runs from DateTimeUtil.todayStartComment() to the current system time.
        new Thread(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("pageNumber", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("startTime", DateTimeUtil.todayStartComment());
            params.put("endTime", DateTimeUtil.getSystemCurrentTime());
            recommend_presenter.getRecommendMoreUrl("audio/audios/recommend", params);
        }).start();
    }

    private void initMusicReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        intentFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, intentFilter);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusableInTouchMode(false);
        // Pull-to-refresh is off, which is why onRefresh below is empty and only load-more drives
        // requests.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中~");
        // An empty no-more hint shows nothing under the last page.
        mRecyclerView.getDefaultFootView().setNoMoreHint("");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request, so the next call asks for page n+1.
                RecommendMoreActivity.this.pageNum++;
                sendPostReq();
            }
        });
        mAdapter = new RecommendMoreAdapter(this, listBeans);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public Recommend_Presenter initPresenter() {
        // The presenter is kept in a field as well as returned, so sendPostReq can reach it
        // directly.
        recommend_presenter = new Recommend_Presenter(this);
        return recommend_presenter;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // PlayerActivity opens only if SPUtils holds a current audio id ("id") or text id
                // ("audit_id"). With both empty, a toast is shown instead.
                SPUtils instance = SPUtils.getInstance();
                String currentAudioId = instance.getString("id");
                String currentTextId = instance.getString("audit_id");
                if (TextUtils.isEmpty(currentAudioId) && TextUtils.isEmpty(currentTextId)) {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                    return;
                }
                startActivity(PlayerActivity.getPlayIntent(this));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getRecommendMoreData(String json) {
        // The dialog is dismissed only for page 1, matching where sendPostReq showed it.
        if (pageNum == 1) {
            LoadDialog.dismiss(RecommendMoreActivity.this);
        }
        RecommendMoreBean recommendMoreBean = gson.fromJson(json, RecommendMoreBean.class);
        // rows is displayed as the total count. When it is 0 or less, the empty view is shown and
        // the list is left as it is.
        int rows = recommendMoreBean.getRows();
        recommendmoreCount.setText(String.valueOf(rows));
        if (rows > 0) {
            mEmptyView.setVisibility(View.GONE);
            List<RecommendMoreBean.DataBean> data = recommendMoreBean.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    listBeans.add(new RecommendMoreListBean(
                            data.get(i).getId(),
                            data.get(i).getPic(),
                            data.get(i).getPublish_type(),
                            data.get(i).getName(),
                            data.get(i).getLength(),
                            data.get(i).getPlay_sum()));
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                //根据data的数量判断是否可以加载更多
                if (data.size() == 10) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The list is destroyed and nulled, the ButterKnife bindings are released, and the
        // receiver is unregistered before super.onDestroy. This way no later status broadcast
        // reaches this activity.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        super.onDestroy();
    }

    /**
     * Keeps the player icon in step with playback. PLAY swaps in the spinning image and starts the
     * same endless rotation as onCreate; PAUSE and STOP clear the animation and restore the still
     * image. Each branch null-checks ivPlayer because ButterKnife's unbind sets the bound view
     * fields to null.
     */
    class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) {
                return;
            }
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":
                    //初始播放动画
                    if (null != ivPlayer) {
                        ivPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        LinearInterpolator lin = new LinearInterpolator();
                        anim.setInterpolator(lin);
                        anim.setDuration(2000);
                        anim.setRepeatCount(-1);
                        ivPlayer.setAnimation(anim);
                        ivPlayer.startAnimation(anim);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":
                    //播放暂停动画
                    if (null != ivPlayer) {
                        ivPlayer.clearAnimation();
                        ivPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    //播放停止动画
                    if (null != ivPlayer) {
                        ivPlayer.clearAnimation();
                        ivPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
            }
        }
    }
}
