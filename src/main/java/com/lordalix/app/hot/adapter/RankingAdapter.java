/*
 * Shows the top of a ranking as up to three audio rows and opens the player when a row's clickable
 * layout is tapped. Each row shows the cover through the Fresco view, the play count, a duration
 * formatted from the entry's length, the name and a category label from the publish type. A tap
 * passes the entry's id, name, url, image, author, times, play count and type to PlayerActivity in
 * an AudioUIBean.
 */
package com.lordalix.app.hot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.hot.bean.RankingBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  private List<RankingBean.DataBean> data;

  public RankingAdapter(Context context, List<RankingBean.DataBean> data) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.data = data;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.item_phb_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    RankingBean.DataBean bean = data.get(position);
    holder.sd.setImageURI(bean.getPic());
    holder.count.setText("" + bean.getPlay_sum());
    // The displayed time comes from the entry's length, not from its creation or update time.
    String time = Time.getTime(bean.getLength());
    holder.time.setText(time);
    holder.name.setText(bean.getName());
    // Publish types other than 1 to 4 clear the label.
    switch (bean.getPublish_type()) {
      case 1:
        holder.sdTiltle.setText("播客");
        break;
      case 2:
        holder.sdTiltle.setText("父母");
        break;
      case 3:
        holder.sdTiltle.setText("亲子");
        break;
      case 4:
        holder.sdTiltle.setText("宝贝");
        break;
      default:
        holder.sdTiltle.setText("");
        break;
    }
    // With the three-row cap, position 2 is the last row only when at least three entries exist.
    // Shorter lists keep the divider on their last row.
    if (position == 2) {
      holder.line.setVisibility(View.GONE);
    }
    // The click goes on the ranking_click_item layout rather than on itemView, so only taps inside
    // that layout open the player.
    holder.relativeLayout.setOnClickListener(view -> {
      //点击之后进入音频播放
      AudioUIBean audioUIBean = new AudioUIBean();
      audioUIBean.setAudioId(bean.getId());
      audioUIBean.setAudioName(bean.getName());
      audioUIBean.setAudioUrl(bean.getUrl());
      audioUIBean.setAudioPicUrl(bean.getPic());
      audioUIBean.setAuthorId(bean.getUser_id());
      audioUIBean.setCreateTime(bean.getCreated_at());
      audioUIBean.setUpdateTime(bean.getUpdated_at());
      audioUIBean.setPlaySum(bean.getPlay_sum());
      audioUIBean.setReleaseType(bean.getPublish_type());
      context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
    });
  }

  /**
   * For example, 10 entries give 3 rows and 2 entries give 2 rows.
   */
  @Override
  public int getItemCount() {
    // The row count is at most three; the divider rule above hides only the divider of row 2.
    return Math.min(3, data.size());
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView sd;
    TextView sdTiltle, name, time, count;
    View line;
    RelativeLayout relativeLayout;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.ranking_sd);
      sdTiltle = view.findViewById(R.id.ranking_title);
      name = view.findViewById(R.id.ranking_name);
      time = (TextView) view.findViewById(R.id.rankingtime_tv);
      count = view.findViewById(R.id.rankingaccept_count);
      line = view.findViewById(R.id.item_ranking_line);
      relativeLayout = view.findViewById(R.id.ranking_click_item);
    }
  }
}
