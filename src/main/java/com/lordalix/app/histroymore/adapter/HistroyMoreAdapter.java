/*
 * Shows play-history entries as list rows and opens the player for a tapped entry. Each row is
 * bound from the HistroyMoreListBean at its position: an image through GlideUtils, then the name,
 * count, formatted time and a category label. The adapter reads the list it was given on every
 * bind and count call, so changes to that list appear once the adapter is notified.
 */
package com.lordalix.app.histroymore.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.histroymore.bean.HistroyMoreListBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class HistroyMoreAdapter extends RecyclerView.Adapter<HistroyMoreAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  private List<HistroyMoreListBean> listBeans;

  public HistroyMoreAdapter(Context context, List<HistroyMoreListBean> listBeans) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.listBeans = listBeans;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false lets the row use the parent's layout params, while
    // RecyclerView attaches the row itself.
    return new ViewHolder(inflater.inflate(R.layout.item_recommendmore, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    HistroyMoreListBean bean = listBeans.get(position);
    GlideUtils.showNormalImage(context, bean.getImg(), holder.sd);
    holder.name.setText(bean.getName());
    // Appending to an empty string turns a numeric count into text, because TextView.setText with
    // an int would treat the value as a string resource id.
    holder.count.setText(bean.getCount() + "");
    String time = Time.getTime(bean.getTime());
    holder.time.setText(time);
    // Types other than 1 to 4 clear the label.
    switch (bean.getType()) {
      case 1:
        holder.type.setText("播客");
        break;
      case 2:
        holder.type.setText("父母");
        break;
      case 3:
        holder.type.setText("亲子");
        break;
      case 4:
        holder.type.setText("宝贝");
        break;
      default:
        holder.type.setText("");
        break;
    }
    // The lambda captures the bean from this bind, so a tap opens the entry the row currently
    // shows. The player gets the id, count, name, image and type; unlike HistroyAdapter, no audio
    // url is set here.
    holder.itemView.setOnClickListener(view -> {
      //点击之后进入音频播放
      AudioUIBean audioUIBean = new AudioUIBean();
      audioUIBean.setAudioId(bean.getId());
      audioUIBean.setPlaySum(bean.getCount());
      audioUIBean.setAudioName(bean.getName());
      audioUIBean.setAudioPicUrl(bean.getImg());
      audioUIBean.setReleaseType(bean.getType());
      context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
    });
  }

  @Override
  public int getItemCount() {
    // Every entry in the list gets a row, and an empty list shows none.
    return listBeans.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    RImageView sd;
    TextView type, name, time, count;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.recommendmore_Sd);
      type = view.findViewById(R.id.collectionaudioTitle);
      name = view.findViewById(R.id.recommendmore_Name);
      time = (TextView) view.findViewById(R.id.recommendmore_Tv);
      count = view.findViewById(R.id.recommendmore_Count);
    }
  }
}
