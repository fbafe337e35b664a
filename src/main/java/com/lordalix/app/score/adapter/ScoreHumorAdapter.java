/*
 * Shows three identical rows inflated from item_score_lively. Binding is empty, so the rows
 * display only what the layout defines.
 */
package com.lordalix.app.score.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordalix.app.R;

public class ScoreHumorAdapter extends RecyclerView.Adapter<ScoreHumorAdapter.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root view's layout_* attributes are ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_lively, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A constant row count; no data source is involved.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox livelyStopPlay;
        TextView liveName;
        TextView liveTime;
        CheckBox liveDownloads;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once when the holder is created; nothing in this adapter reads these fields
            // afterwards.
            livelyStopPlay = itemView.findViewById(R.id.scoreLivelyStopPlay);
            liveName = itemView.findViewById(R.id.scoreLivelyName);
            liveTime = itemView.findViewById(R.id.scoreliveTime);
            liveDownloads = itemView.findViewById(R.id.scoreLivelyDownloads);
        }
    }
}
