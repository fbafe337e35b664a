/*
 * Lists recommended audios in pages of 10. onCreate binds the views and shows the player icon
 * spinning if the music service is playing. It then registers a local receiver for play, pause and
 * stop, sets up the XRecyclerView with load-more, records the current date and requests page 1.
 * sendPostReq builds the query on a new thread and calls the presenter. getHistroyMoreData parses
 * the JSON reply with Gson, appends its rows to the list shared with the adapter, and ends loading
 * when a page is shorter than pageSize. onDestroy releases the list, the bindings and the
 * receiver.
 */
package com.lordalix.app.histroymore.activity;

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
import android.view.LayoutInflater;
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
import com.lordalix.app.histroymore.adapter.HistroyMoreAdapter;
import com.lordalix.app.histroymore.bean.HistroyMoreBean;
import com.lordalix.app.histroymore.bean.HistroyMoreListBean;
import com.lordalix.app.histroymore.callback.Callback_HistroyMore;
import com.lordalix.app.histroymore.presenter.Histroy_Presenter;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistroyMoreActivity extends BaseMvpActivity<HistroyMoreActivity, Histroy_Presenter> implements Callback_HistroyMore.getRecommendMoreData {


    /**
     * Shared with the adapter. Each loaded page is appended here, and the shown code never clears
     * it.
     */
    private List<HistroyMoreListBean> listBeans = new ArrayList<>();
    private Histroy_Presenter histroy_presenter;
    private int year;
    private int month;
    private int monthAgo;
    private int day;
    /**
     * A page that returns a different number of items than this ends further loading.
     */
    private final int pageSize = 10;
    /**
     * Starts at 1 and is raised by onLoadMore before each further request.
     */
    private int pageNum = 1;
    @BindView(R.id.iv_menu)
    ImageView historymorePlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recommendmore_count)
    TextView recommendmoreCount;
    @BindView(R.id.adapter_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.adapter_empty_text)
    TextView mEmptyText;
    @BindView(R.id.histroymore_Xre)
    XRecyclerView mRecyclerView;

    private Unbinder unbinder;
    private HistroyMoreAdapter adapter;
    private View footerView;


    /*
     *
     *init
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy_more);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(R.string.hot_histroy);
        //创建footerview
        createFooterView();
        historymorePlayer.setImageResource(R.mipmap.bofangqi);
        mEmptyText.setText("没有发现音频哦~");
        // When playback is already running, the icon spins once every 2000 ms around its centre,
        // repeating indefinitely.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            historymorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            historymorePlayer.setAnimation(rotateAnimation);
            historymorePlayer.startAnimation(rotateAnimation);
        } else {
            historymorePlayer.setImageResource(R.mipmap.bofangqi);
        }

        // The receiver and adapter are set up before the first request, so the reply has a list to
        // fill.
        initMusicReceiver();
        initAdapter();
        Time time = new Time();
        time.setToNow();
        year = time.year;
        // android.text.format.Time counts months from 0, so January is 0 and March is 2.
        month = time.month;
        monthAgo = time.month - 1;
        day = time.monthDay;
        // Requests the first page.
        sendPostReq();
    }

    //创建footer
    private void createFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_add, null);
    }


    //adapter
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusableInTouchMode(false);
        // Pull-to-refresh is off and onRefresh is empty, so only reaching the end of the list
        // triggers more requests.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中~");
        // An empty no-more hint shows no text once setNoMore(true) is reached.
        mRecyclerView.getDefaultFootView().setNoMoreHint("");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. After page 1, reaching the end
                // asks for page 2.
                pageNum++;
                sendPostReq();
            }
        });
        adapter = new HistroyMoreAdapter(this, listBeans);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 刷新和加载更多
     */
    private void sendPostReq() {
        // A month of 0 (January) is raised to 1, so January and February both send 1.
        if (month == 0) {
            month = 1;
        }

        // The dialog is shown before the worker thread starts and is dismissed in
        // getHistroyMoreData.
        LoadDialog.show(this);
        // The parameter map is built, and the presenter is called, on a new thread rather than the
        // UI thread.
        new Thread(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("pageNumber", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(pageSize));
            // Both time bounds are computed by DateTimeUtil from the adjusted month value.
            map.put("startTime", DateTimeUtil.calculteMonth(month, 2, 1));
            map.put("endTime", DateTimeUtil.todayStartCommentCalculte(month, 1));
            map.put("sort", "asc");
            // The presenter receives the path and parameters, and the reply comes back through
            // getHistroyMoreData.
            histroy_presenter.getHistroyMoreUrl("audio/audios/recommend", map);
        }).start();
    }

    @Override
    public Histroy_Presenter initPresenter() {
        // Keeps the created presenter in a field so that sendPostReq can reach it.
        histroy_presenter = new Histroy_Presenter(this);
        return histroy_presenter;
    }

    /**
     * 通知广播
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();

    class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents with no action are ignored.
            if (action == null) {
                return;
            }
            switch (action) {
                // Play starts the spinning icon. Pause and stop clear the animation and restore
                // the still icon. Each case checks the view for null first.
                case "ACTION_STATUS_MUSIC_PLAY":
                    if (historymorePlayer != null) {
                        historymorePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(2000);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        historymorePlayer.setAnimation(rotateAnimation);
                        historymorePlayer.startAnimation(rotateAnimation);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (historymorePlayer != null) {
                        historymorePlayer.clearAnimation();
                        historymorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    if (historymorePlayer != null) {
                        historymorePlayer.clearAnimation();
                        historymorePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;

            }
        }
    }

    /**
     * 注册广播
     */
    private void initMusicReceiver() {
        IntentFilter musicFilter = new IntentFilter();
        musicFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        musicFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        musicFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        // Registered with LocalBroadcastManager, so only broadcasts sent locally inside the app
        // arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, musicFilter);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_menu:
                SPUtils sp = SPUtils.getInstance();
                String id = sp.getString("id");
                String audio_id = sp.getString("audit_id");
                // The player opens only if SharedPreferences hold a non-empty "id" or "audit_id".
                // With both empty, a toast is shown instead.
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(audio_id)) {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                } else {
                    startActivity(PlayerActivity.getPlayIntent(this));
                }
                break;
        }
    }

    @Override
    public void getHistroyMoreData(String historyMoreUrl) {
        HistroyMoreBean historyMoreBean = new Gson().fromJson(historyMoreUrl, HistroyMoreBean.class);
        LoadDialog.dismiss(this);
        // With rows of 0 or less, nothing else changes after the dialog closes: the count, the
        // list and the footer stay as they were.
        if (historyMoreBean.getRows() > 0) {
            recommendmoreCount.setText(String.valueOf(historyMoreBean.getRows()));

            List<HistroyMoreBean.DataBean> dataBeanList = historyMoreBean.getData();
            if (EmptyUtils.isNotEmpty(dataBeanList)) {
                // The empty view changes only on the first page. Later pages append to what is
                // already shown.
                if (pageNum == 1) {
                    mEmptyView.setVisibility(View.GONE);
                }
                for (int i = 0; i < dataBeanList.size(); i++) {
                    listBeans.add(new HistroyMoreListBean(dataBeanList.get(i).getId(),
                            dataBeanList.get(i).getPic(),
                            dataBeanList.get(i).getPublish_type(),
                            dataBeanList.get(i).getName(),
                            dataBeanList.get(i).getLength(),
                            dataBeanList.get(i).getPlay_sum()));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // With pageSize 10, a page of 7 items calls setNoMore and loading stops. A page of
                // 10 calls loadMoreComplete, so reaching the end loads again.
                if (dataBeanList.size() != pageSize) {
                    mRecyclerView.setNoMore(true);   ///加载完成
                } else {
                    mRecyclerView.loadMoreComplete();  //加载完成
                }
            } else {
                // An empty first page shows the empty view. An empty later page only ends the
                // current load.
                if (pageNum == 1) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                mRecyclerView.loadMoreComplete();  //加载完成
            }

        }
    }


    @Override
    protected void onDestroy() {
        // The list is destroyed before its view is unbound, and both before the receiver is
        // unregistered. super.onDestroy runs last.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            // Clearing the field after destroy makes any later null check skip the list.
            mRecyclerView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        super.onDestroy();

    }
}
