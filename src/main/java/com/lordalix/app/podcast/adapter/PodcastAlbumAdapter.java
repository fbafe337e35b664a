/*
 * Shows PodcastAudioMoreBean rows in a RecyclerView using the recommend-more row layout.
 * ViewHolder finds the row's views once. onBindViewHolder fills them from the bean at that
 * position and installs a click listener that copies the bean into an AudioUIBean and starts
 * PlayerActivity with its play intent. The list is kept as given, so callers that change it must
 * notify the adapter themselves.
 */
package com.lordalix.app.podcast.adapter;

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
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.podcast.bean.PodcastAudioMoreBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

/**
 * Audio rows of a podcaster's page, laid out like the recommend list; tapping a row opens the
 * player for it.
 */
public class PodcastAlbumAdapter extends RecyclerView.Adapter<PodcastAlbumAdapter.ViewHolder> {
    private Context context;
    private List<PodcastAudioMoreBean> listBeans;

    public PodcastAlbumAdapter(Context context, List<PodcastAudioMoreBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommendmore, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        PodcastAudioMoreBean bean = listBeans.get(i);
        GlideUtils.showNormalImage(context, bean.getImg(), viewHolder.sd);
        viewHolder.name.setText(bean.getName());
        // Appending an empty string turns the int into text; passing the int straight to setText
        // would be taken as a string resource id.
        viewHolder.count.setText(bean.getCount() + "");
        viewHolder.time.setText(Time.getTime(bean.getTime()));
        // Types 1 to 4 map to fixed labels, and any other value clears the label. The clearing
        // matters because a recycled row would otherwise keep the label of the row it showed
        // before.
        int type = bean.getType();
        if (type == 1) {
            viewHolder.type.setText("播客");
        } else if (type == 2) {
            viewHolder.type.setText("父母");
        } else if (type == 3) {
            viewHolder.type.setText("亲子");
        } else if (type == 4) {
            viewHolder.type.setText("宝贝");
        } else {
            viewHolder.type.setText("");
        }
        // A new listener is set on every bind and replaces the one left by the row's earlier bean,
        // so a recycled row opens the audio it now shows.
        viewHolder.relativeLayout.setOnClickListener(view -> {
            AudioUIBean audioUIBean = new AudioUIBean();
            audioUIBean.setAudioId(bean.getId());
            audioUIBean.setAudioUrl(bean.getMp4Url());
            // The row's count goes on as the play sum, and its type as the release type.
            audioUIBean.setPlaySum(bean.getCount());
            audioUIBean.setAudioName(bean.getName());
            audioUIBean.setAudioPicUrl(bean.getImg());
            audioUIBean.setReleaseType(bean.getType());
            context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RImageView sd;
        TextView name, count, time, type;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            sd = view.findViewById(R.id.recommendmore_Sd);
            type = view.findViewById(R.id.collectionaudioTitle);
            name = view.findViewById(R.id.recommendmore_Name);
            time = view.findViewById(R.id.recommendmore_Tv);
            count = view.findViewById(R.id.recommendmore_Count);
            relativeLayout = view.findViewById(R.id.recommendmore_relative_item);
        }
    }
}
