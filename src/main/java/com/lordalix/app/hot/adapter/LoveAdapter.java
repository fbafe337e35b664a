/*
 * Shows up to five featured podcasters, each with a picture, a name and a number of audios, and
 * opens PodcastActivity for a tapped row. The audio number is fetched on every bind through an
 * audio/audios request keyed by the podcaster id. The row's tag decides whether a late reply may
 * still be shown.
 */
package com.lordalix.app.hot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.hot.bean.HotCastAudioBean;
import com.lordalix.app.hot.bean.LoveBean;
import com.lordalix.app.utils.GlideUtils;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class LoveAdapter extends RecyclerView.Adapter<LoveAdapter.ViewHolder> {
  private Context context;
  private List<LoveBean.DataBean> data;

  public LoveAdapter(Context context, List<LoveBean.DataBean> data) {
    this.context = context;
    this.data = data;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_love, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    LoveBean.DataBean dataBean = data.get(position);
    GlideUtils.showNormalImage(context, dataBean.getPic(), holder.sd);
    holder.name.setText(dataBean.getName());
    String id = dataBean.getId();
    // The lambda captures id from this bind, so a tap opens the podcaster the row was bound to.
    holder.itemView.setOnClickListener(view -> context.startActivity(PodcastActivity.getIntent(context, id)));
    // The tag records which podcaster this row now shows, and the text is emptied so a recycled
    // row does not keep the previous count while the new request runs. For example, a row bound to
    // A and then rebound to B has tag B, so A's late reply fails the check below.
    holder.audio.setTag(id);
    holder.audio.setText("");
    //获取当前播客的音频
    new Thread(() -> {
      Gson gson = new Gson();
      Map<String, String> map = new HashMap<>();
      // The podcaster id is sent as the userid query parameter.
      map.put("userid", id);
      RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", map)
          .subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
              Log.i("msg", "获取爱心播客的音频数量为" + s);
              // A new Gson is created for each bind, and the reply is parsed into HotCastAudioBean
              // before its ok flag and row count are read.
              HotCastAudioBean hotCastAudioBean = gson.fromJson(s, HotCastAudioBean.class);
              // The label changes only when the response reports success and the row still shows
              // this podcast; otherwise it is left as is.
              if (hotCastAudioBean.isOk() && id.equals(holder.audio.getTag())) {
                holder.audio.setText("音频：" + String.valueOf(hotCastAudioBean.getRows()));
              }
            }
          });
    }).start();
  }

  @Override
  public int getItemCount() {
    // The row count is at most five.
    return Math.min(5, data.size());
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    RImageView sd;
    TextView name, audio;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.love_sd);
      name = view.findViewById(R.id.love_name);
      audio = view.findViewById(R.id.loveAudio);
    }
  }
}
