/*
 * Shows downloaded audio entries as list rows. Each row has a cover image, a category label, a
 * shortened title, an uploader name and a formatted time; the name is passed through
 * EmptyUtils.getPhoneNumber when it matches a mobile number. Taps on a row and on its delete icon
 * go to the MyDownloadItemOnClick listener together with the row's position, so the caller decides
 * what playing or removing means. The adapter reads the list it was given, so changes to that list
 * show once the caller notifies the adapter.
 */
package com.lordalix.app.myDownload.adapter;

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
import com.lordalix.app.myDownload.interfaces.MyDownloadItemOnClick;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.MatchUtils;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyDownloadAdapter extends RecyclerView.Adapter<MyDownloadAdapter.ViewHolder> {

    private MyDownloadItemOnClick mMyDownloadItemOnClick;
    private List<LocalMusicBean> mLocalMusicBeans;
    private LayoutInflater inflater;
    private Context context;

    public MyDownloadAdapter(Context context, List<LocalMusicBean> data,  MyDownloadItemOnClick myDownloadItemOnClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference; getItemCount and binding read it each time they run.
        mLocalMusicBeans=data;
        mMyDownloadItemOnClick=myDownloadItemOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView does not apply the root layout
        // parameters declared in the item layout.
        return new ViewHolder(inflater.inflate(R.layout.item_myhistroy, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LocalMusicBean localMusicBean = mLocalMusicBeans.get(position);
        holder.sd.setImageURI(localMusicBean.getImgUrl());
        int type = localMusicBean.getType();
        // Type codes 1 to 4 map to fixed category labels. Any other value clears the label.
        if (type == 1) {
            holder.type.setText("播客");
        } else if (type == 2) {
            holder.type.setText("父母");
        } else if (type == 3) {
            holder.type.setText("亲子");

        } else if (type == 4) {
            holder.type.setText("宝贝");
        } else {
            holder.type.setText("");
        }
        String name = localMusicBean.getName();
        // A null or empty name clears the text.
        if (EmptyUtils.isNotEmpty(name)) {
            // Titles longer than 12 characters are cut to their first 12 plus "...", so a
            // 15-character title shows 12 characters and then the ellipsis; a title of exactly 12
            // characters is shown whole.
            if (localMusicBean.getName().length() > 12) {
                name = name.substring(0, 12) + "...";
                holder.name.setText(name);
            } else {
                holder.name.setText(localMusicBean.getName());
            }
        } else {
            holder.name.setText("");
        }
        String username = localMusicBean.getOtherName();
        // Both branches set the text; only a name that matches a mobile number is first passed
        // through EmptyUtils.getPhoneNumber.
        if (MatchUtils.isMobileExact(username)) {
            username = EmptyUtils.getPhoneNumber(username);
            holder.username.setText(username);
        } else {
            holder.username.setText(username);
        }
        String time = Time.getTime(localMusicBean.getTime());
        holder.time.setText(time);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here this is the anonymous click listener, not the adapter, so the callback's
                // first argument is that listener.
                mMyDownloadItemOnClick.musicItemOnclick(this,position);
            }
        });
        holder.itemClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because position is captured at bind time, a listener that removes an item must
                // notify the adapter so the remaining rows bind again with their new indices.
                mMyDownloadItemOnClick.musicItemDelOnclick(this,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLocalMusicBeans.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sd;
        TextView type, name, time, username;
        ImageView itemClean;
        RelativeLayout  relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            sd =  itemView.findViewById(R.id.myhistroy_Sd);
            type =  itemView.findViewById(R.id.myhistroy_Title);
            name =  itemView.findViewById(R.id.myhistroy_Name);
            time =  itemView.findViewById(R.id.myhistroy_Tv);
            username =  itemView.findViewById(R.id.myhistroy_Count);
            itemClean =  itemView.findViewById(R.id.myhistroy_clear);
            relativeLayout = itemView.findViewById(R.id.collection_history_item_ll);
        }
    }
}
