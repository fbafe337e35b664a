/*
 * Shows a playlist in a RecyclerView, one row per MusicListBean, and highlights the row matching
 * the track now playing. The caller sets the playing audio or audit id, but only binding reads
 * these fields, so a change shows only once rows are bound again. Row taps and delete-icon taps
 * both go to the single PlayerOnItemClickListener with the row's ids and url. Playback and removal
 * are left to that listener.
 */
package com.lordalix.app.player.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.utils.PlayerOnItemClickListener;
import com.lordalix.app.widget.BarChartView;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    private Context context;
    private PlayerOnItemClickListener playerOnItemClickListener;
    private List<MusicListBean> musicListBeans;
    private String mPlayingAudioId;
    private String mPlayingAuditId;

    public MusicListAdapter(Context context, PlayerOnItemClickListener playerOnItemClickListener, List<MusicListBean> musicListBeans) {
        this.context = context;
        this.playerOnItemClickListener = playerOnItemClickListener;
        this.musicListBeans = musicListBeans;
    }

    @NonNull
    @Override
    public MusicListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_pop, parent, false);
        return new MusicListAdapter.ViewHolder(view);
    }

    public void setPlayingAudioId(String mPlayingAudioId) {
        this.mPlayingAudioId = mPlayingAudioId;
    }

    public void setPlayingAuditId(String mPlayingAuditId) {
        this.mPlayingAuditId = mPlayingAuditId;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicListAdapter.ViewHolder holder, final int position) {
        // && binds tighter than ||, so a row is highlighted when its audio id equals a non-empty
        // mPlayingAudioId or its audit id equals a non-empty mPlayingAuditId; the emptiness checks
        // stop two null ids from matching every row.
        if (!TextUtils.isEmpty(mPlayingAudioId) && TextUtils.equals(musicListBeans.get(position).getAudioId(), mPlayingAudioId) ||
                !TextUtils.isEmpty(mPlayingAuditId) && TextUtils.equals(musicListBeans.get(position).getAuditId(), mPlayingAuditId)) {
            holder.playerPopTv.setText(musicListBeans.get(position).getAudioName());
            holder.playerPopTv.setTextColor(context.getResources().getColor(R.color.musiclist_select));
            holder.space.setVisibility(View.GONE);
            holder.barChartView.setVisibility(View.VISIBLE);
            holder.barChartView.start();
        } else {
            // Every property set in the playing branch is reset here, because a recycled holder
            // may still show an earlier row's colour and running bar animation.
            holder.playerPopTv.setText(musicListBeans.get(position).getAudioName());
            holder.playerPopTv.setTextColor(context.getResources().getColor(R.color.wode_login));
            holder.space.setVisibility(View.VISIBLE);
            holder.barChartView.setVisibility(View.GONE);
            holder.barChartView.stop();
        }
        // The position is captured at bind time and used at click time to read the bean; the
        // listener gets this click listener, not the view, as its first argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String audioId = musicListBeans.get(position).getAudioId();
                String auditId = musicListBeans.get(position).getAuditId();
                String url = musicListBeans.get(position).getUrl();
                playerOnItemClickListener.setPlayerOnItemClickListener(this, position, audioId,auditId, url);
            }
        });
        // Delete taps go to the listener's second method and also carry the bean's Long id; the
        // adapter itself neither removes the item from musicListBeans nor notifies any change.
        holder.playerpopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long id = musicListBeans.get(position).getId();
                String audioId = musicListBeans.get(position).getAudioId();
                String auditId = musicListBeans.get(position).getAuditId();
                String url = musicListBeans.get(position).getUrl();
                playerOnItemClickListener.setPlayerOnItem2ClickListener(this, id, position, audioId,auditId,url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicListBeans.size();
    }

    /**
     * Caches the title, the delete icon, the playing-indicator bar chart and the spacer looked up
     * from item_player_pop.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView playerPopTv;
        ImageView playerpopDel;
        BarChartView barChartView;
        Space space;
        public ViewHolder(View view) {
            super(view);
            playerPopTv = view.findViewById(R.id.playerpopName);
            playerpopDel = view.findViewById(R.id.playerpopDel);
            barChartView = view.findViewById(R.id.bar_chart_view);
            space = view.findViewById(R.id.space);
        }
    }

}
