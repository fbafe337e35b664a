/*
 * Lists the audios of one album for playback and launches PlayerActivity with a filled AudioUIBean
 * when a row is tapped. It uses the item_audio layout that MyAudioAudioAdapter also uses. Here it
 * hides the release time, audit markers and "more" controls, and shows only the accepted icon and
 * the play count.
 */
package com.lordalix.app.my_Audio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.my_Audio.bean.AllAudioBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyAudioAlbumListAdapter extends RecyclerView.Adapter<MyAudioAlbumListAdapter.ViewHolder> {
    private List<AllAudioBean.DataBean> data;
    private Context context;
    public MyAudioAlbumListAdapter(Context context,List<AllAudioBean.DataBean> data){
        this.context=context;
        this.data=data;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fills the row only when the list is present. With a null list the row keeps whatever the
        // layout or an earlier bind left in it.
        if(data!=null){
            holder.sd.setImageURI(data.get(position).getPic());
            int releaseType = data.get(position).getPublish_type();
            // Only publish_type values 1 to 4 have a label. Any other value clears the label text.
            if (releaseType == 1) {
                holder.type.setText("播客");
            } else if (releaseType == 2) {
                holder.type.setText("父母");
            } else if (releaseType == 3) {
                holder.type.setText("亲子");
            } else if (releaseType == 4) {
                holder.type.setText("宝贝");
            } else {
                holder.type.setText("");
            }
            holder.name.setText(data.get(position).getName());
            // The audio length goes through Time.getTime before display.
            String time = Time.getTime(data.get(position).getLength());
            holder.time.setText(time);
            // The view named size shows the play count, not a file size.
            holder.size.setText(String.valueOf(data.get(position).getPlay_sum()));
            // Fixed visibility for every row. Release time, both audit markers and both "more"
            // views are hidden. The accepted icon and play count are forced visible, because
            // item_audio is shared with the adapter that toggles them by status.
            holder.Release.setVisibility(View.GONE);
            holder.imgAudit.setVisibility(View.GONE);
            holder.tvAudit.setVisibility(View.GONE);
            holder.pass.setVisibility(View.VISIBLE);
            holder.size.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.GONE);
            // Builds the player's bean from the item at tap time, copying id, name, stream URL,
            // cover, author id, timestamps, play count and publish type. It then launches
            // PlayerActivity through the intent that PlayerActivity.getPlayIntent returns.
            holder.myalbumitem.setOnClickListener(view -> {
                AudioUIBean audioUIBean = new AudioUIBean();
                audioUIBean.setAudioId(data.get(position).getId());
                audioUIBean.setAudioName(data.get(position).getName());
                audioUIBean.setAudioUrl(data.get(position).getUrl());
                audioUIBean.setAudioPicUrl(data.get(position).getPic());
                audioUIBean.setAuthorId(data.get(position).getUser_id());
                audioUIBean.setCreateTime(data.get(position).getCreated_at());
                audioUIBean.setUpdateTime(data.get(position).getUpdated_at());
                audioUIBean.setPlaySum(data.get(position).getPlay_sum());
                audioUIBean.setReleaseType(data.get(position).getPublish_type());
                Intent playintent = PlayerActivity.getPlayIntent(context, audioUIBean);
                context.startActivity(playintent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts directly on the list, so it must be non-null by the time the RecyclerView asks
        // for the size.
        return data.size();
    }

    /**
     * Field names differ from the layout ids they are bound to: type is audioTitle, time is
     * myaudioTv, pass is audioAccept, size is audioCount, and Release is releaseTv.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout myalbumitem;
        SimpleDraweeView sd;
        TextView type;
        TextView name;
        TextView time;
        ImageView pass;
        TextView size;
        ImageView imgAudit;
        TextView tvAudit;

        TextView Release;
        View more;
        ImageView ivMore;
        public ViewHolder(View view){
            super(view);
            myalbumitem=view.findViewById(R.id.myaudioitem);
            sd=view.findViewById(R.id.audioSd);
            type=view.findViewById(R.id.audioTitle);
            name=view.findViewById(R.id.audioName);
            time=view.findViewById(R.id.myaudioTv);
            pass=view.findViewById(R.id.audioAccept);
            size=view.findViewById(R.id.audioCount);
            imgAudit = view.findViewById(R.id.audioAudit);
            tvAudit = view.findViewById(R.id.audioTvAudit);
            Release=view.findViewById(R.id.releaseTv);
            more=view.findViewById(R.id.audioMore);
            ivMore=view.findViewById(R.id.iv_audio_more);
        }
    }

}
