/*
 * Shows category tiles with an image and a name, and reports a tapped tile to a
 * MyOnItemClickListener supplied by the caller. The report carries the tile's source type, name
 * and id. The adapter does not navigate itself and leaves the result of a tap to that listener.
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
import com.lordalix.app.hot.bean.ClassifyBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.MyOnItemClickListener;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {
  private Context context;
  private List<ClassifyBean.DataBean> data;
  private MyOnItemClickListener myOnItemClickListener;

  public ClassifyAdapter(Context context, List<ClassifyBean.DataBean> data,
                         MyOnItemClickListener myOnItemClickListener) {
    this.context = context;
    this.data = data;
    this.myOnItemClickListener = myOnItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The tile is inflated against parent without attaching, so it takes the parent's layout
    // params.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    ClassifyBean.DataBean dataBean = data.get(position);
    GlideUtils.showNormalImage(context, dataBean.getPic(), holder.sd);
    holder.tv.setText(dataBean.getName());
    // The listener reads the entry again by the position captured at bind time. It passes itself
    // as the first argument, followed by the entry's source type, name and id.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String id = data.get(position).getId();
        myOnItemClickListener.setMyItemOnClickListener(this, data.get(position).getSource_type(), data.get(position).getName(), id);
      }
    });
  }

  @Override
  public int getItemCount() {
    // Every entry in data gets a tile.
    return data.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    RImageView sd;
    TextView tv;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.classify_sd);
      tv = view.findViewById(R.id.classify_tv);
    }
  }
}
