/*
 * Shows recommended audio entries in a RecyclerView, one item_recommend row per entry of the list
 * given to the constructor. onCreateViewHolder inflates a row, and the ViewHolder looks up its
 * four views once. onBindViewHolder fills those views from the entry at that position and attaches
 * a click listener. A tap copies the entry's fields into an AudioUIBean and opens PlayerActivity
 * with it.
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
import com.lordalix.app.hot.bean.CommendBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so changes to the caller's list show up only after the
     * adapter is notified; getItemCount reads its size each time.
     */
    private List<CommendBean.DataBean> data ;
    public RecommendAdapter(Context context, List<CommendBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        CommendBean.DataBean bean = data.get(i);
        holder.sd.setImageURI(bean.getPic());
        holder.tv.setText(bean.getName());
        // The count is turned into a String first so that the number itself is shown; when the
        // value is an int, TextView.setText(int) would treat it as a string resource id.
        holder.count.setText(bean.getPlay_sum()+"");
        // Publish types 1 to 4 each get their own label; any other value clears the label.
        int publish_type = bean.getPublish_type();

        if(publish_type==1){
            holder.sd_title.setText("播客");
        }else if (publish_type==2){
            holder.sd_title.setText("父母");
        }else if (publish_type==3){
            holder.sd_title.setText("亲子");
        }else if(publish_type==4){
            holder.sd_title.setText("宝贝");
        }else{
            holder.sd_title.setText("");
        }
        // The listener is set again on every bind, so a recycled row always opens the entry it
        // currently shows. The entry's user id fills both the author id and the audio user id.
        holder.itemView.setOnClickListener(v -> {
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
            audioUIBean.setAudioUserid(bean.getUser_id());

            context.startActivity(PlayerActivity.getPlayIntent(context,audioUIBean));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView sd;
        TextView tv;
        TextView sd_title;
        TextView count;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sd = itemView.findViewById(R.id.recommend_sd);
            tv = itemView.findViewById(R.id.recommend_tv);
            sd_title = itemView.findViewById(R.id.recommend_title);
            count = itemView.findViewById(R.id.item_recommend_count);
        }
    }
}
