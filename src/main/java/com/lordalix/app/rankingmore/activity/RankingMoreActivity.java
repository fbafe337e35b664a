/*
 * Shows a paged list of audio items, requested ten at a time and ordered by the play_sum field.
 * onCreate binds views, sets the player icon by play state, registers a local broadcast receiver,
 * prepares the list and requests page 1; each load-more scroll then increments pageNum and
 * requests the next page. Requests go to the presenter on a new background thread, and
 * getRankingMoreData takes the JSON response text, appends its rows to listBeans, which the
 * adapter shares, and tells the list whether more pages may follow. onDestroy releases the list,
 * the view bindings and the receiver.
 */
package com.lordalix.app.rankingmore.activity;

import MVP.BaseMvpActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.rankingmore.Adapter.RankingMoreAdapter;
import com.lordalix.app.rankingmore.bean.RankingMoreBean;
import com.lordalix.app.rankingmore.bean.RankingMoreListBean;
import com.lordalix.app.rankingmore.callback.Callback_RankingMore;
import com.lordalix.app.rankingmore.presenter.Ranking_Presenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingMoreActivity extends BaseMvpActivity<RankingMoreActivity, Ranking_Presenter> implements Callback_RankingMore.getRankingMoreData {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView rankingmorePlayer;
    @BindView(R.id.rankingmore_Xre)
    XRecyclerView mRecyclerView;

    private int i;
    private RankingMoreAdapter adapter;
    /**
     * Rows asked for per page; a response with exactly this many rows is taken to mean another
     * page may exist.
     */
    private final int pageSize = 10;
    /**
     * One-based page index sent as pageNumber; only page 1 shows and dismisses the loading dialog.
     */
    private int pageNum = 1;
    /**
     * Owned here and passed to the adapter, so appending to it and calling notifyDataSetChanged is
     * how new rows appear; it is never cleared, so pages accumulate.
     */
    private List<RankingMoreListBean> listBeans = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Assigned in initPresenter and used by every request, so it must be set before sendPostReq
     * runs.
     */
    private Ranking_Presenter ranking_presenter;
    /**
     * Created with the activity so the same instance can be unregistered in onDestroy.
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_more);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("故事排行榜");
        rankingmorePlayer.setImageResource(R.mipmap.bofangqi);//背景随着状态的改变而改变
        // When music is already playing, the rotating icon spins one full turn every 2000 ms
        // around its centre, at constant speed, repeating without end.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            rankingmorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rankingmorePlayer.setAnimation(rotateAnimation);
            rankingmorePlayer.startAnimation(rotateAnimation);
        } else {
            rankingmorePlayer.setImageResource(R.mipmap.bofangqi);
        }

        initMusicReceiver();
        // The adapter is attached to listBeans before the first request, so rows from page 1 have
        // an adapter to notify.
        initAdapter();
        sendPostReq();

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With no bound list view, all setup is skipped and no adapter is created.
        if (null == mRecyclerView) {
            return;
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusableInTouchMode(false);

        // Pull-to-refresh is off, so only onLoadMore drives paging and onRefresh does nothing.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; after page 1 is shown, reaching the end
                // asks for pageNumber 2.
                pageNum++;
                sendPostReq();
            }
        });
        adapter = new RankingMoreAdapter(RankingMoreActivity.this, listBeans);
        mRecyclerView.setAdapter(adapter);
    }

    private void sendPostReq() {
        // Only the first page shows the blocking dialog; later pages rely on the list's own
        // load-more indicator.
        if (pageNum == 1) {
            LoadDialog.show(this, "加载中..");
        }
        // Each call starts a new thread, so the UI thread is not held while the request is sent;
        // pageNum is read when that thread runs.
        new Thread(() -> {
            //访问网络
            Map<String, String> map = new HashMap<>();
            map.put("pageNumber", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("orderField", "play_sum");
            map.put("sourceType", "0,2");
            ranking_presenter.getRankingMoreUrl("audio/audios", map);
        }).start();
    }

    /**
     * Keeps the player icon in step with playback broadcasts; the null checks cover broadcasts
     * that arrive after unbind has cleared the view fields.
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
                    if (null != rankingmorePlayer) {
                        rankingmorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(2000);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rankingmorePlayer.setAnimation(rotateAnimation);
                        rankingmorePlayer.startAnimation(rotateAnimation);
                    }
                    break;
                // Pause and stop both stop the spin and restore the still icon.
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (null != rankingmorePlayer) {
                        rankingmorePlayer.clearAnimation();
                        rankingmorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    if (null != rankingmorePlayer) {
                        rankingmorePlayer.clearAnimation();
                        rankingmorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
            }
        }
    }

    private void initMusicReceiver() {
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        intentFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        // Registered with the local manager, so only broadcasts with these three actions sent
        // through it reach the receiver, until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, intentFilter);
    }

    @Override
    public Ranking_Presenter initPresenter() {
        // The presenter is given this activity and the reference is kept for sendPostReq.
        ranking_presenter = new Ranking_Presenter(this);
        return ranking_presenter;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                SPUtils spUtils = SPUtils.getInstance();
                String plan_id = spUtils.getString("id");
                String asst_audit_id = spUtils.getString("audit_id");
                // The player opens only when shared preferences hold a non-empty id or audit_id;
                // with both empty a toast is shown instead.
                if (TextUtils.isEmpty(plan_id) && TextUtils.isEmpty(asst_audit_id)) {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                } else {
                    startActivity(PlayerActivity.getPlayIntent(RankingMoreActivity.this));
                }
                break;
        }
    }

    @Override
    public void getRankingMoreData(String data) {
        if (pageNum == 1) {
            // Matches the dialog shown in sendPostReq, which appears only for page 1.
            LoadDialog.dismiss(RankingMoreActivity.this);
        }
        Gson gson = new Gson();
        RankingMoreBean rankingMoreBean = gson.fromJson(data, RankingMoreBean.class);
        if (EmptyUtils.isNotEmpty(data)) {
            // A rows count of zero or less adds nothing and marks the end of the list.
            if (rankingMoreBean.getRows() > 0) {
                //返回数据
                List<RankingMoreBean.DataBean> rows = rankingMoreBean.getData();
                if (EmptyUtils.isNotEmpty(rows)) {
                    for (int i = 0; i < rows.size(); i++) {
                        // New rows go after those of earlier pages, in the order the response
                        // lists them.
                        listBeans.add(new RankingMoreListBean(rows.get(i).getId(), rows.get(i).getPic(), rows.get(i).getPublish_type(), rows.get(i).getName(), rows.get(i).getLength(), rows.get(i).getPlay_sum()));
                    }
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page of 10 rows may have a successor, so loading just ends; a short
                    // page, say 7 rows, is the last one and load-more is turned off, as it also is
                    // for an empty row list.
                    if (rows.size() == pageSize) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
            } else {
                mRecyclerView.setNoMore(true);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The list is destroyed and its field cleared before unbind, which would clear the field
        // as well.
        if (null != mRecyclerView) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering stops broadcasts from reaching this activity's views once it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        super.onDestroy();
    }
}
