/*
 * Lists four sleep-timer choices and keeps MusicService's static timingClosure and playNum in step
 * with the tapped row. The row index equals playNum. On opening, the marked row is read back from
 * those same fields, so the list shows what the service will do.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.moreover.adapter.MoreTimerPowerOffAdapter;
import com.lordalix.app.moreover.bean.TimerPowerOfferBean;
import com.lordalix.app.player.service.MusicService;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep timer. Row n (1 to 3) stops playback once n more tracks have finished, through
 * MusicService.timingClosure and playNum; row 0 turns the timer off. The row that matches the
 * service's current state is marked.
 */
public class MoreTimerPowerOffActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.timerpoweroff_rv)
    RecyclerView recyclerView;
    /**
     * One bean per row. Its selected flag decides which row the adapter marks.
     */
    private List<TimerPowerOfferBean> list = new ArrayList<>();
    private MoreTimerPowerOffAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_timer_power_off);
        ButterKnife.bind(this);
        tvTitle.setText("定时关闭");
        String[] titles = {"不开启", "播放完当前声音", "播放完2集声音", "播放完3集声音"};
        // When the timer is off, row 0 is marked whatever playNum holds. With timingClosure true
        // and playNum 2, row 2 is marked. A playNum outside 0..3 marks no row.
        int selected = MusicService.timingClosure ? MusicService.playNum : 0;
        for (int i = 0; i < titles.length; i++) {
            list.add(new TimerPowerOfferBean(titles[i], i == selected));
        }
        adapter = new MoreTimerPowerOffAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Row 0 sets timingClosure false and playNum 0; row 3 sets true and 3.
            MusicService.timingClosure = position > 0;
            MusicService.playNum = position;
            // Every row is rewritten, so exactly one stays marked.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == position);
            }
            // The whole list is redrawn, since two rows change: the old mark and the new one.
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
