/*
 * Shows recommended audio items in a RecyclerView, one row per bean, with cover image, name, play
 * count, formatted time and a label for the release type. Tapping a row builds an AudioUIBean from
 * that row's bean and opens PlayerActivity with it. The list passed in is kept as given, and
 * getItemCount reads its size on every call.
 */
package com.lordalix.app.recommendmore.adapter;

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
import com.lordalix.app.recommendmore.bean.RecommendMoreListBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class RecommendMoreAdapter extends RecyclerView.Adapter<RecommendMoreAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<RecommendMoreListBean> listBeans;

    public RecommendMoreAdapter(Context context, List<RecommendMoreListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        View view = inflater.inflate(R.layout.item_recommendmore, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RecommendMoreListBean recommendMoreListBean = listBeans.get(i);
        GlideUtils.showNormalImage(context,recommendMoreListBean.getImg(),viewHolder.sd);
        viewHolder.name.setText(recommendMoreListBean.getName());
        // Appending an empty string turns the count into text, so setText never reads it as a
        // resource id.
        viewHolder.count.setText(recommendMoreListBean.getCount() + "");
        viewHolder.time.setText(Time.getTime(recommendMoreListBean.getTime()));
        // Only type codes 1 to 4 set a label. Any other value clears the label.
        int type = recommendMoreListBean.getType();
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
        // The listener is set again on every bind and captures this position's bean, so a recycled
        // row always opens the item it is showing now. For example, a bean with id 7 and type 2
        // opens the player with audio id 7 and release type 2.
        viewHolder.relativeLayout.setOnClickListener(view -> {
            AudioUIBean audioUIBean = new AudioUIBean();
            audioUIBean.setAudioId(recommendMoreListBean.getId());
            audioUIBean.setPlaySum(recommendMoreListBean.getCount());
            audioUIBean.setAudioName(recommendMoreListBean.getName());
            audioUIBean.setAudioPicUrl(recommendMoreListBean.getImg());
            audioUIBean.setReleaseType(recommendMoreListBean.getType());
            // The intent is started from the adapter's context, so that context must be able to
            // start activities.
            context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row does no
     * further findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RImageView sd;
        TextView name, count, time, type;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            sd = view.findViewById(R.id.recommendmore_Sd);
            // The type label lives in the view with id collectionaudioTitle.
            type = view.findViewById(R.id.collectionaudioTitle);
            name = view.findViewById(R.id.recommendmore_Name);
            time = view.findViewById(R.id.recommendmore_Tv);
            count = view.findViewById(R.id.recommendmore_Count);
            relativeLayout = view.findViewById(R.id.recommendmore_relative_item);
        }
    }
}
