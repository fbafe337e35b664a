/*
 * Shows audio items as ranking rows, each with a cover image, a name, a category label taken from
 * the item's type, a duration and a count. Tapping a row copies the item's id, count, name, image
 * and type into an AudioUIBean. The player screen then opens with that bean.
 */
package com.lordalix.app.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.search.bean.AudioMoreBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class SearchFrequencyAdapter extends RecyclerView.Adapter<SearchFrequencyAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AudioMoreBean> moreBeanList;
    public SearchFrequencyAdapter(Context context, List<AudioMoreBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        moreBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_ranking, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Logs the whole list on every bind, so the log grows with list size times rows bound.
        Log.d("morelist", moreBeanList.toString());
        if (!moreBeanList.isEmpty()) {
            AudioMoreBean audioMoreBean = moreBeanList.get(i);
            // Loads the item's image into the RImageView through GlideUtils.
            GlideUtils.showNormalImage(context, audioMoreBean.getImg(), viewHolder.sd);
            viewHolder.name.setText(audioMoreBean.getName());
            // Only types 1 to 4 set a label. Any other value clears the label.
            switch (audioMoreBean.getType()) {
                case 1:
                    viewHolder.sdTiltle.setText("播客");
                    break;
                case 2:
                    viewHolder.sdTiltle.setText("父母");
                    break;
                case 3:
                    viewHolder.sdTiltle.setText("亲子");
                    break;
                case 4:
                    viewHolder.sdTiltle.setText("宝贝");
                    break;
                default:
                    viewHolder.sdTiltle.setText("");
                    break;
            }
            // The duration is formatted by Time from the utils package, not by the TimeUtil class
            // shown above.
            viewHolder.time.setText(Time.getTime(audioMoreBean.getTime()));
            // Appending "" turns the int into text. Passing a bare int to setText would be taken
            // as a string resource id.
            viewHolder.count.setText(audioMoreBean.getCount() + "");
            // The lambda captures this position's bean. When a recycled view is rebound, a new
            // listener replaces the old one, so a tap always uses the currently shown item.
            viewHolder.itemView.setOnClickListener((v) -> {
                AudioUIBean audioUIBean = new AudioUIBean();
                audioUIBean.setAudioId(audioMoreBean.getId());
                audioUIBean.setPlaySum(audioMoreBean.getCount());
                audioUIBean.setAudioName(audioMoreBean.getName());
                audioUIBean.setAudioPicUrl(audioMoreBean.getImg());
                // The raw type number is passed on. The label set above is display only, and types
                // outside 1 to 4 still pass through unchanged.
                audioUIBean.setReleaseType(audioMoreBean.getType());
                context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
            });
        }
    }

    @Override
    public int getItemCount() {
        return moreBeanList.size();
    }

    /**
     * sdTiltle shows the category label, and name shows the item name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RImageView sd;
        TextView sdTiltle;
        TextView name;
        TextView time;
        TextView count;
        public ViewHolder(View itemView) {
            super(itemView);
            sd = itemView.findViewById(R.id.ranking_sd);
            sdTiltle = itemView.findViewById(R.id.ranking_title);
            name = itemView.findViewById(R.id.ranking_name);
            time = itemView.findViewById(R.id.rankingtime_tv);
            count = itemView.findViewById(R.id.rankingaccept_count);
        }
    }
}
