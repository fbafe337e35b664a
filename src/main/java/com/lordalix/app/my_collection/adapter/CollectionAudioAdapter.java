/*
 * Shows the user's collected audios in a RecyclerView. Each row gets a cover, a category label, a
 * name, a formatted length and a play count from the list entry at its position. Tapping a row
 * copies the entry's fields into an AudioUIBean and starts the intent built by
 * PlayerActivity.getPlayIntent. The adapter reads the caller's list directly.
 */
package com.lordalix.app.my_collection.adapter;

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
import com.lordalix.app.my_collection.bean.CollectionAudioBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectionAudioAdapter extends RecyclerView.Adapter<CollectionAudioAdapter.ViewHolder> {
    private Context context;
    private List<CollectionAudioBean.DataBean> data;
    public CollectionAudioAdapter(Context context, List<CollectionAudioBean.DataBean> data) {
        this.context=context;
        this.data=data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The constructor's context is used both to inflate rows and to start the player.
        View view= LayoutInflater.from(context).inflate(R.layout.item_collectionaudio,null);
            ViewHolder holder=new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CollectionAudioBean.DataBean bean = data.get(i);
        viewHolder.Sd.setImageURI(bean.getPic());
            // publish_type values 1 to 4 map to category labels. Any other value clears the label.
            int publish_type = bean.getPublish_type();
            if(publish_type==1){
                viewHolder.type.setText("播客");
            }else if(publish_type==2){
                viewHolder.type.setText("父母");
            }else if(publish_type==3){
                viewHolder.type.setText("亲子");
            }else if(publish_type==4){
                viewHolder.type.setText("宝贝");

            }else{
                // Holders are reused, so clearing the label stops a recycled row from keeping the
                // category of its previous item.
                viewHolder.type.setText("");
            }
        viewHolder.name.setText(bean.getName());
            // Time.getTime turns the entry's length into the displayed duration text.
            String play = Time.getTime(bean.getLength());
            viewHolder.time.setText(play);
            // Concatenating with an empty string makes the play count text; an int passed to
            // setText would be read as a string resource id.
            viewHolder.count.setText(bean.getPlay_sum()+"");

        //点击音频item，元素
        viewHolder.collectionRelative.setOnClickListener(view -> {
            // A new AudioUIBean is built on each tap from the bean captured at bind time, so the
            // player gets the entry the row was showing.
            AudioUIBean audioUIBean = new AudioUIBean();
            // The audio is identified by audio_id, not by any other id field of the entry.
            audioUIBean.setAudioId(bean.getAudio_id());
            audioUIBean.setAudioName(bean.getName());
            audioUIBean.setAudioUrl(bean.getUrl());
            audioUIBean.setAudioPicUrl(bean.getPic());
            audioUIBean.setAuthorId(bean.getUser_id());
            audioUIBean.setCreateTime(bean.getCreated_at());
            audioUIBean.setUpdateTime(bean.getUpdated_at());
            audioUIBean.setPlaySum(bean.getPlay_sum());
            audioUIBean.setReleaseType(bean.getPublish_type());
            context.startActivity(PlayerActivity.getPlayIntent(context,audioUIBean));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches one row's views so binding avoids repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView Sd;
        TextView type ;
        TextView name ;
        TextView time ;
        TextView count ;
        RelativeLayout collectionRelative;
        public ViewHolder(View view){
            super(view);
            Sd = view.findViewById(R.id.collectionaudioSd);
            type = view.findViewById(R.id.collectionaudioTitle);
            name = view.findViewById(R.id.collectionaudioName);
            time = view.findViewById(R.id.collectionaudioTv);
            count = view.findViewById(R.id.collectionaudioCount);
            collectionRelative = view.findViewById(R.id.relative_collection_audio);

        }

    }
}
