/*
 * Shows a list of HistroyMusicBean entries as rows of the item_myhistroy layout in a RecyclerView.
 * Each bind fills the image, a type label, a name cut to 12 characters, the other name
 * (reformatted when it is an exact mobile number) and a formatted time. Clicks on the row and on
 * its clear icon are passed to the HistroyItemOnClick given at construction, with the bound
 * position. The adapter keeps the caller's list by reference, so the item count follows that
 * list's size, and the caller must notify the adapter after changing it.
 */
package com.lordalix.app.histroy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.histroy.HistroyItemOnClick;
import com.lordalix.app.player.bean.HistroyMusicBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.MatchUtils;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HistroyAdapter extends RecyclerView.Adapter<HistroyAdapter.ViewHolder> {


    private Context context;
    private List<HistroyMusicBean> histroyMusicBeans;
    private LayoutInflater inflater;
    private HistroyItemOnClick histroyItemOnClick;

    public HistroyAdapter(Context context, List<HistroyMusicBean> histroyMusicBeans, HistroyItemOnClick histroyItemOnClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.histroyMusicBeans = histroyMusicBeans;
        this.histroyItemOnClick = histroyItemOnClick;

    }

    /**
     * View的创建
     *
     * @param parent   父布局
     * @param viewType 类型
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_myhistroy, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        HistroyMusicBean musicBean = histroyMusicBeans.get(position);

        // The image URL is handed to the SimpleDraweeView, which loads it by itself.
        holder.sd.setImageURI(musicBean.getImgUrl());

        //-------------------名字类型 1.播客，2.父母，3.亲子，4.宝贝
        int types = musicBean.getType();
        // Only types 1 to 4 set a label. Any other value clears the label.
        if (types == 1) {
            holder.type.setText("播客");
        } else if (types == 2) {
            holder.type.setText("父母");
        } else if (types == 3) {
            holder.type.setText("亲子");
        } else if (types == 4) {
            holder.type.setText("宝贝");
        } else {
            holder.type.setText("");
        }

        if (EmptyUtils.isNotEmpty(musicBean.getName())) {
            // Names longer than 12 characters are cut. A 15-character name shows its first 12
            // characters plus "...". An empty name clears the text.
            if (musicBean.getName().length() > 12) {
                String newStr = musicBean.getName().substring(0, 12) + "...";
                holder.name.setText(newStr);
            } else {
                holder.name.setText(musicBean.getName());
            }
        } else {
            holder.name.setText("");
        }
        // If the other name is an exact mobile number, EmptyUtils.getPhoneNumber formats it before
        // display. Any other value is shown as it is.
        String userName = musicBean.getOtherName();
        boolean phone = MatchUtils.isMobileExact(userName);
        if (phone) {
            holder.username.setText(EmptyUtils.getPhoneNumber(userName));
        } else {
            holder.username.setText(userName);
        }
        // Time.getTime turns the bean's time value into the displayed text.
        String changeTime = Time.getTime(musicBean.getTime());
        holder.time.setText(changeTime);

        // The listener captures the position from this bind. It passes itself, not the clicked
        // View, as the first argument.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                histroyItemOnClick.histroyItemOnclick(this, position);

            }
        });
        // The clear icon reports the same bound position, through the delete callback.
        holder.itemClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                histroyItemOnClick.histroyItemDelOnclick(this, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return histroyMusicBeans.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sd;
        TextView type;
        TextView name;
        TextView time;
        TextView username;

        ImageView itemClean;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            sd = itemView.findViewById(R.id.myhistroy_Sd);
            type = itemView.findViewById(R.id.myhistroy_Title);
            name = itemView.findViewById(R.id.myhistroy_Name);
            time = itemView.findViewById(R.id.myhistroy_Tv);
            username = itemView.findViewById(R.id.myhistroy_Count);
            itemClean = itemView.findViewById(R.id.myhistroy_clear);
            relativeLayout = itemView.findViewById(R.id.collection_history_item_ll);
        }
    }
}
