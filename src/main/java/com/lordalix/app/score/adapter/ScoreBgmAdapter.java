/*
 * Binds background music rows from BgmList.DataBean items. Each row's look comes from four
 * adapter-wide values: the playing name, the selected name, the deleted name and one progress
 * number. Rows are matched to the names by item name. The setters only store values, so rows
 * change only when the adapter rebinds them. Each tagged view gets a fixed prefix plus the item's
 * catalog id, so a single row's controls can be looked up by tag.
 */
package com.lordalix.app.score.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.score.bean.BgmList;
import com.lordalix.app.score.util.TimeUtil;
import com.lordalix.app.widget.MyHoriztalProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreBgmAdapter extends BaseQuickAdapter<BgmList.DataBean, BaseViewHolder> {

    /**
     * One value for all rows: any row that is downloading or decoding shows this same number on
     * its bar.
     */
    private int mProgress;
    private String mPlayingBgmName;
    private String mSelectedBgmName;
    private String mDeletedBgmName;

    public ScoreBgmAdapter(@Nullable List<BgmList.DataBean> data) {
        super(R.layout.item_score_lively, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgmList.DataBean item) {
        CheckBox playBgm = helper.getView(R.id.scoreLivelyStopPlay);
        playBgm.setTag("play" + item.getCatalog_id());
        playBgm.setSelected(TextUtils.equals(mPlayingBgmName, item.getName()));
        // Writes the match back into the bean, so after each bind the item's playing flag mirrors
        // the view.
        item.setPlaying(TextUtils.equals(mPlayingBgmName, item.getName()));

        ImageView download = helper.getView(R.id.scoreLivelyDownloads);
        download.setTag("download" + item.getCatalog_id());
        // Disabled while the item downloads or decodes, so a busy row ignores taps on this
        // control.
        download.setEnabled(!item.isDownloading() && !item.isDecoding());
        download.setSelected(TextUtils.equals(mSelectedBgmName, item.getName()));
        item.setSelected(TextUtils.equals(mSelectedBgmName, item.getName()));

        TextView tvProgress = helper.getView(R.id.tv_progress);
        tvProgress.setTag("textview" + item.getCatalog_id());

        MyHoriztalProgressBar pbDownload = helper.getView(R.id.download_progress_bar);
        pbDownload.setTag("pbDownload" + item.getCatalog_id());
        MyHoriztalProgressBar pbDecode = helper.getView(R.id.decode_progress_bar);
        pbDecode.setTag("pbDecode" + item.getCatalog_id());

        tvProgress.setVisibility(item.isDownloading() || item.isDecoding() ? View.VISIBLE : View.GONE);
        if (item.isDownloading()) {
            tvProgress.setText("下载中");
            pbDownload.setVisibility(View.VISIBLE);
            pbDownload.setProgress(mProgress);
            pbDecode.setVisibility(View.GONE);
        }else {
            pbDownload.setVisibility(View.GONE);
        }
        // Runs after the download block. An item flagged as both downloading and decoding
        // therefore ends with the decode bar visible, the download bar hidden and the decoding
        // text shown.
        if (item.isDecoding()) {
            tvProgress.setText("解码中");
            pbDownload.setVisibility(View.GONE);
            pbDecode.setVisibility(View.VISIBLE);
            pbDecode.setProgress(mProgress);
        }else {
            pbDecode.setVisibility(View.GONE);
        }
        // Clears the local flag in the bean itself, so it stays false even after mDeletedBgmName
        // later changes.
        if (TextUtils.equals(mDeletedBgmName, item.getName())) {
            item.setLocal(false);
        }
        // setGone shows the scoreMy view only for local items. The length is truncated to int
        // before it is formatted.
        helper.setText(R.id.scoreLivelyName,item.getName())
                .setText(R.id.scoreliveTime,TimeUtil.getTime((int) item.getLength()))
                .setGone(R.id.scoreMy,item.isLocal())
                .addOnClickListener(R.id.score_my_lively_rl)
                .addOnClickListener(R.id.scoreLivelyStopPlay)
                .addOnClickListener(R.id.scoreLivelyDownloads);
    }

    public void setSelectedFileName(String name) {
        mSelectedBgmName = name;
    }

    public void setPlayingFileName(String filename) {
        mPlayingBgmName = filename;
    }

    public void setDeletedFileName(String filename) {
        mDeletedBgmName = filename;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }
}
