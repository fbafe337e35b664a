/*
 * Shows the user's collected albums in a RecyclerView, one row per entry of the caller's list.
 * Tapping a row opens MyAlbumMessageActivity with that album's id. While binding, each row also
 * requests the first page of the album's audios from the audio/audios endpoint on a new thread and
 * writes the returned row total into its update label. The adapter reads the caller's list
 * directly, so changes to that list must be followed by a notify call.
 */
package com.lordalix.app.my_collection.adapter;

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
import com.lordalix.app.my_collection.bean.CollectionAlbumBean;
import com.lordalix.app.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class CollectionAlbumAdapter extends RecyclerView.Adapter<CollectionAlbumAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller; getItemCount and every bind read it directly.
     */
    private List<CollectionAlbumBean.DataBean> data;

    public CollectionAlbumAdapter(Context context, List<CollectionAlbumBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_album, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CollectionAlbumBean.DataBean bean = data.get(i);
        viewHolder.sd.setImageURI(bean.getPic());
        viewHolder.name.setText(bean.getName());
        viewHolder.message.setText(bean.getDescription());
        viewHolder.linearLayout.setOnClickListener(view -> {
            String album_id = data.get(i).getAlbum_id();
            Intent intent = new Intent(context, MyAlbumMessageActivity.class);
            // MyAlbumMessageActivity receives the album id under the "id" extra.
            intent.putExtra("id", album_id);
            context.startActivity(intent);
        });
        // Fetch the album's audio count to show how many episodes it has
        viewHolder.update.setTag(bean);
        // The bean is stored as the label's tag before the request starts, so the reply can check
        // that the holder still shows this album.
        new Thread(() -> {

            Map<String, String> map = new HashMap<>();
            map.put("albumid", data.get(i).getAlbum_id());
            // A page number of 1 and a page size of 1 ask for at most one audio, because only the
            // rows total in the reply is used.
            map.put("pageNumber", String.valueOf(1));
            map.put("pageSize",String.valueOf(1));
            RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", map).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    // An empty response is ignored, and the label keeps whatever text it had
                    // before.
                    if(EmptyUtils.isNotEmpty(response)){
                        AllAudioBean allAudioBean = gson.fromJson(response, AllAudioBean.class);
                        // If the holder was rebound while the request ran, its tag is a different
                        // bean and the reply is dropped. For example, a row bound to album A and
                        // then rebound to album B holds tag B, so A's late reply is skipped.
                        if(allAudioBean.isOk() && viewHolder.update.getTag() == bean){
                            int rows = allAudioBean.getRows();
                            // The row total goes straight into the label; a reply with rows 12
                            // shows 12 between the fixed prefix and suffix.
                            viewHolder.update.setText("已更新"+rows+"篇");
                        }
                    }
                }
            });
        }).start();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        SimpleDraweeView sd;
        TextView update;
        TextView message;
        RelativeLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            sd =  view.findViewById(R.id.collection_albumSd);
            name =  view.findViewById(R.id.collection_albumName);
            update =  view.findViewById(R.id.collectionalbumupdate);
            message =  view.findViewById(R.id.collection_albumMessage);
            linearLayout =  view.findViewById(R.id.item_collection_album_ll);
        }
    }
}
