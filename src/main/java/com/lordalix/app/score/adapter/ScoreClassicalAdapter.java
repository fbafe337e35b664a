/*
 * Shows three identical rows from the item_score_lively layout, regardless of any data. A row's
 * download checkbox changes its background when a tap leaves it checked.
 */
package com.lordalix.app.score.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordalix.app.R;

public class ScoreClassicalAdapter extends RecyclerView.Adapter<ScoreClassicalAdapter.ViewHolder> {
    Context context;

    public ScoreClassicalAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_* attributes of the layout's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_lively, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new listener replaces the old one on each bind. The background is set only on a click
        // that leaves the box checked, and it is not restored when the box is unchecked.
        holder.liveDownloads.setOnClickListener(new View.OnClickListener() {
            // Context.getDrawable(int) exists only from API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (holder.liveDownloads.isChecked()) {
                    holder.liveDownloads.setBackground(context.getDrawable(R.mipmap.daoxu));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox livelyStopPlay;
        TextView liveName;
        TextView liveTime;
        CheckBox liveDownloads;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            livelyStopPlay = itemView.findViewById(R.id.scoreLivelyStopPlay);
            liveName = itemView.findViewById(R.id.scoreLivelyName);
            liveTime = itemView.findViewById(R.id.scoreliveTime);
            liveDownloads = itemView.findViewById(R.id.scoreLivelyDownloads);
        }
    }
}
