/*
 * Shows recently played audio as up to six rows and opens the player for a tapped row. Each row
 * shows the cover through the Fresco view's image URI, the name, a category label from the publish
 * type and the play count. A tap builds an AudioUIBean from the same entry and starts
 * PlayerActivity with it.
 */
package com.lordalix.app.hot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.hot.bean.HistroyBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HistroyAdapter extends RecyclerView.Adapter<HistroyAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  private List<HistroyBean.DataBean> data;

  public HistroyAdapter(Context context, List<HistroyBean.DataBean> data) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.data = data;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.item_histroy, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    HistroyBean.DataBean bean = data.get(position);
    // SimpleDraweeView loads the picture from the URI string itself, rather than through
    // GlideUtils as the other adapters do.
    holder.sd.setImageURI(bean.getPic());
    holder.name.setText(bean.getName());
    // Publish types other than 1 to 4 clear the label.
    switch (bean.getPublish_type()) {
      case 1:
        holder.title.setText("播客");
        break;
      case 2:
        holder.title.setText("父母");
        break;
      case 3:
        holder.title.setText("亲子");
        break;
      case 4:
        holder.title.setText("宝贝");
        break;
      default:
        holder.title.setText("");
        break;
    }
    // Unlike HistroyMoreAdapter, the player here also gets the audio url, the author id and the
    // create and update times.
    holder.itemView.setOnClickListener(view -> {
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
    // Concatenating with an empty string turns a numeric play count into text, so setText does not
    // take it as a resource id.
    holder.count.setText("" + data.get(position).getPlay_sum());
  }

  /**
   * Keeping the count at or below data.size() means every position passed to onBindViewHolder is a
   * valid index; for example, 10 entries give positions 0 to 5.
   */
  @Override
  public int getItemCount() {
    // At most six rows are shown.
    return Math.min(6, data.size());
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView sd;
    TextView title, name, count;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.histroySd);
      title = view.findViewById(R.id.historyTitle);
      name = view.findViewById(R.id.histroyName);
      count = view.findViewById(R.id.item_history_count);
    }
  }
}
