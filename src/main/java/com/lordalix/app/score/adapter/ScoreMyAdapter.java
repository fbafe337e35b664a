/*
 * Binds the user's own background music rows from MyBgmBean items. It uses the same name-matching
 * scheme as the other adapter: a playing, a selected and a deleted name stored on the adapter. The
 * setters only store names, so rows change on their next bind. Views are tagged with a prefix plus
 * the item id. A fourth clickable view, tv_delete, is registered alongside the row, play and
 * download controls.
 */
package com.lordalix.app.score.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lordalix.app.R;
import com.lordalix.app.score.bean.MyBgmBean;
import com.lordalix.app.score.util.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreMyAdapter extends BaseQuickAdapter<MyBgmBean, BaseViewHolder> {

    private String mPlayingBgmName;
    private String mSelectedBgmName;
    private String mDeletedBgmName;

    public ScoreMyAdapter(@Nullable List<MyBgmBean> data) {
        super(R.layout.item_score_my_lively, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBgmBean item) {
        CheckBox playBgm = helper.getView(R.id.scoreLivelyStopPlay);
        playBgm.setTag("play" + item.getId());
        playBgm.setSelected(TextUtils.equals(mPlayingBgmName, item.getName()));
        // The bean's playing and selected flags are overwritten on every bind to match the stored
        // names.
        item.setPlaying(TextUtils.equals(mPlayingBgmName, item.getName()));

        ImageView download = helper.getView(R.id.scoreLivelyDownloads);
        download.setTag("download" + item.getId());
        download.setSelected(TextUtils.equals(mSelectedBgmName, item.getName()));
        item.setSelected(TextUtils.equals(mSelectedBgmName, item.getName()));

        helper.setText(R.id.scoreLivelyName,item.getName())
                .setText(R.id.scoreliveTime, TimeUtil.getTime((int) item.getLength()))
                .setGone(R.id.scoreMy,(!TextUtils.equals(item.getName(), mDeletedBgmName)))
                .addOnClickListener(R.id.score_my_lively_rl)
                .addOnClickListener(R.id.scoreLivelyStopPlay)
                .addOnClickListener(R.id.scoreLivelyDownloads)
                .addOnClickListener(R.id.tv_delete);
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
}
