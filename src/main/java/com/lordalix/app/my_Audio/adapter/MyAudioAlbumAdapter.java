/*
 * Shows one row per album and opens MyAlbumMessageActivity with the album id and the owner's user
 * id when a row is tapped. Each bind also starts a background request for that album's audio count
 * and writes it into the row when the reply arrives. The update view's tag ties each reply to the
 * album that asked for it, so a reply for a row that has since been reused is ignored.
 */
package com.lordalix.app.my_Audio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import com.lordalix.app.my_Audio.bean.AllAudioBean;
import com.lordalix.app.my_Audio.bean.AudioAlbumBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MyAudioAlbumAdapter extends RecyclerView.Adapter<MyAudioAlbumAdapter.ViewHolder> {
    private List<AudioAlbumBean.DataBean> data;
    private Context context;
    /**
     * The album owner's id, passed on unchanged to MyAlbumMessageActivity with every row tap.
     */
    private String userid;
    public MyAudioAlbumAdapter(Context context,List<AudioAlbumBean.DataBean> data,String userid){
        this.context=context;
        this.data=data;
        this.userid=userid;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myaudio_album,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.showImage(context,data.get(position).getPic(),holder.myAudioAlbumSd);
        holder.myAudioNameAlbum.setText(data.get(position).getName());
        String albumId = data.get(position).getId();
        // Tags the recycled count view with this bind's album id, so a later reply can tell
        // whether the row still shows that album.
        holder.myAudioAlbumUpdate.setTag(albumId);
        // Clears the count from any earlier album this holder showed, so the view stays blank
        // until the new reply arrives.
        holder.myAudioAlbumUpdate.setText("");
        //获取当前专辑音频总数
        new Thread(() -> {
            // Asks for page 1 with page size 1 because only the total is used. The reply's rows
            // field holds the album's audio count, not the single item returned.
            Map<String,String> map = new HashMap<>();
            map.put("albumid",albumId);
            map.put("pageNumber", String.valueOf(1));
            map.put("pageSize", String.valueOf(1));
            RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios",map)
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String text) {
                            Gson gson = new Gson();
                            if (EmptyUtils.isNotEmpty(text)){
                                AllAudioBean bean = gson.fromJson(text, AllAudioBean.class);
                                if(bean.isOk()){
                                    int rows = bean.getRows();
                                    // Compares by identity against the String stored as the tag in
                                    // this bind. If the holder was rebound to another album
                                    // meanwhile, the tag is a different object and the count is
                                    // dropped.
                                    if (holder.myAudioAlbumUpdate.getTag() == albumId) {
                                        holder.myAudioAlbumUpdate.setText("已更新"+rows+"篇");
                                    }
                                }
                            }
                        }

                    });
        }).start();
        // An empty description falls back to the "暂无简介" placeholder, which also overwrites text
        // left by a previous album.
        if(EmptyUtils.isNotEmpty(data.get(position).getDescription())){
            holder.myAudioAlbumMessage.setText(data.get(position).getDescription());
        }else {
            holder.myAudioAlbumMessage.setText("暂无简介");
        }
        // The listener keeps the position from bind time and reads the album id from the list only
        // when the row is tapped.
        holder.relativeLayout.setOnClickListener(view -> {
            String id = data.get(position).getId();
            Intent intent = new Intent(context, MyAlbumMessageActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("album_user_id",userid);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView myAudioAlbumSd;
        TextView myAudioAlbumUpdate;
        TextView myAudioNameAlbum;
        TextView myAudioAlbumMessage;
        RelativeLayout relativeLayout;
        public ViewHolder(View view){
            super(view);
            myAudioAlbumSd=view.findViewById(R.id.myaudio_albumSd);
            myAudioAlbumUpdate=view.findViewById(R.id.myaudioalbumupdate);
            myAudioNameAlbum=view.findViewById(R.id.myaudio_albumName);
            myAudioAlbumMessage=view.findViewById(R.id.myaudio_albumMessage);
            relativeLayout=view.findViewById(R.id.relative_myaudio_album_item);
        }
    }

}
