/*
 * Binds FunctionMoreBean rows into item_recommendmore views and turns a tap into a PlayerActivity
 * launch. Each bind fills the cover through GlideUtils, the name, and the length through
 * Time.getTime. It then fills the count slot according to functionType and a label from
 * publish_type. Finally it sets a click handler that copies the row's fields into an AudioUIBean
 * for the player intent.
 */
package com.lordalix.app.classify.Adapter;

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
import com.lordalix.app.classify.bean.FunctionMoreBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

/**
 * Audio rows of FunctionActivity. functionType "2" (newest first) shows each row's release date
 * in the count slot, "1" (hottest first) its play count. Tapping a row opens the player.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {
    private Context context;
    private List<FunctionMoreBean> listMore;
    private String functionType;

    public FunctionAdapter(Context context, List<FunctionMoreBean> listMore, String functionType) {
        this.context = context;
        this.listMore = listMore;
        this.functionType = functionType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommendmore, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        FunctionMoreBean bean = listMore.get(i);
        GlideUtils.showNormalImage(context, bean.getPic(), viewHolder.sd);
        viewHolder.name.setText(bean.getName());
        viewHolder.time.setText(Time.getTime(bean.getLength()));
        // Comparing from the literal keeps a null functionType from throwing. Null, "1" and any
        // other value show the play count.
        if ("2".equals(functionType)) {
            viewHolder.count.setText(ChatTimeUtil.getDateByApi(bean.getCreated_at()));
        } else {
            // The empty-string concatenation turns the int into text; setText with a bare int
            // would be read as a string resource id. A play_sum of 57 shows as "57".
            viewHolder.count.setText(bean.getPlay_sum() + "");
        }
        // Types 1 to 4 map to fixed labels. Any other value, such as 0 or 5, gets an empty label.
        int type = bean.getPublish_type();
        if (type == 1) {
            viewHolder.type.setText("播客");
        } else if (type == 2) {
            viewHolder.type.setText("父母");
        } else if (type == 3) {
            viewHolder.type.setText("亲子");
        } else if (type == 4) {
            viewHolder.type.setText("宝贝");
        } else {
            // Clearing the label matters because holders are recycled. Without it, a row with an
            // unknown type would keep the previous row's text.
            viewHolder.type.setText("");
        }
        // The listener is replaced on every bind and captures this position's bean. A recycled
        // holder therefore opens the row it now shows, not the one it showed before.
        viewHolder.relativeLayout.setOnClickListener(view -> {
            AudioUIBean audioUIBean = new AudioUIBean();
            audioUIBean.setAudioId(bean.getId());
            audioUIBean.setAudioName(bean.getName());
            audioUIBean.setAudioPicUrl(bean.getPic());
            audioUIBean.setCreateTime(bean.getCreated_at());
            audioUIBean.setPlaySum(bean.getPlay_sum());
            audioUIBean.setReleaseType(bean.getPublish_type());
            context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
        });
    }

    @Override
    public int getItemCount() {
        return listMore.size();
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
