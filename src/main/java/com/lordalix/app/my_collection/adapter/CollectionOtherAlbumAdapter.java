/*
 * Shows the audios of an album list in a RecyclerView. Each row gets a cover, a category label, a
 * name, a duration, a friendly form of the update time and a play count. Tapping anywhere on a row
 * builds an AudioUIBean from the entry and opens the player. Rows are inflated with the parent's
 * context, and the stored context is used only to start the player.
 */
package com.lordalix.app.my_collection.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.my_collection.bean.OtherAlbumListBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectionOtherAlbumAdapter extends RecyclerView.Adapter<CollectionOtherAlbumAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's list, read directly; package-private, so other classes in this package can
     * reach it too.
     */
    List<OtherAlbumListBean.DataBean> data;

    public CollectionOtherAlbumAdapter(Context context,List<OtherAlbumListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the RecyclerView's context rather than the one passed to the constructor.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_other_audio, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        OtherAlbumListBean.DataBean dataBean = data.get(i);
        viewHolder.sd.setImageURI(dataBean.getPic());

        //type;
        int publish_type = dataBean.getPublish_type();
        // publish_type values 1 to 4 map to category labels. Any other value clears the label.
        if(publish_type==1){
            viewHolder.type.setText("播客");
        }else if(publish_type==2){
            viewHolder.type.setText("父母");
        }else if(publish_type==3){
            viewHolder.type.setText("亲子");
        }else if(publish_type==4){
            viewHolder.type.setText("宝贝");

        }else{
            // Clearing the label keeps a reused holder from showing the category of its earlier
            // item.
            viewHolder.type.setText("");
        }
        viewHolder.name.setText(dataBean.getName());
        //时间
        long length = dataBean.getLength();
        // The cast keeps the low 32 bits of length, which is exact for any length up to
        // Integer.MAX_VALUE.
        String s = Time.getTime((int) length);
        viewHolder.time.setText(s);
        //时间转换
        String date = DateTimeUtil.formatFriendly(DateTimeUtil.StrToDate(dataBean.getUpdated_at()));
        viewHolder.release.setText(date);


        // String.valueOf makes the count text, so setText does not treat it as a resource id.
        viewHolder.count.setText(String.valueOf(dataBean.getPlay_sum()));

        // The listener is set on the whole itemView, so a tap anywhere on the row starts playback.
        viewHolder.itemView.setOnClickListener(view -> {
            AudioUIBean audioUIBean = new AudioUIBean();
            // Here getId supplies the audio id, whereas the collected-audio adapter uses audio_id.
            audioUIBean.setAudioId(dataBean.getId());
            audioUIBean.setAudioName(dataBean.getName());
            audioUIBean.setAudioUrl(dataBean.getUrl());
            audioUIBean.setAudioPicUrl(dataBean.getPic());
            audioUIBean.setAuthorId(dataBean.getUser_id());
            audioUIBean.setCreateTime(dataBean.getCreated_at());
            audioUIBean.setUpdateTime(dataBean.getUpdated_at());
            audioUIBean.setPlaySum(dataBean.getPlay_sum());
            audioUIBean.setReleaseType(dataBean.getPublish_type());
            context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches one row's views so binding avoids repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sd;
        TextView type;
        TextView name;

        TextView time;
        TextView count;
        TextView release;


        public ViewHolder(View view) {
            super(view);
            sd =  view.findViewById(R.id.other_audioSd);
            type =  view.findViewById(R.id.other_audioTitle);
            name = view.findViewById(R.id.other_audioName);
            time = view.findViewById(R.id.other_audioTv);
            count = view.findViewById(R.id.other_audioCount);
            release = view.findViewById(R.id.other_releaseTv);
        }
    }
}
