/*
 * RecyclerView adapter that shows a list of PacifyLightBean.DataBean entries as rows with a
 * picture, name, play count and a formatted length, and opens PlayerActivity when a row is tapped.
 * getTime turns a length in seconds into a clock-style string for the row. The adapter keeps the
 * list it was given by reference, so getItemCount and binding always read that same list. On a tap
 * the row's entry is copied field by field into an AudioUIBean, which travels to the player
 * through PlayerActivity.getPlayIntent.
 */
package com.lordalix.app.classify.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.classify.bean.PacifyLightBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.GlideUtils;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class PacifyTaegyoAdapter extends RecyclerView.Adapter<PacifyTaegyoAdapter.ViewHolder> {

    //时间格式化
    public static  String getTime(int time){
        if (time<10){
            return "00:0"+""+time;
        } else if (time<60 && time>=10){
            return "00:"+time+"";
        } else if (time>=60 && time<60*60){
            // Whole minutes and the remaining seconds; for 125 this gives Mins=2 and sec=5.
            int Mins= time/60;
            int sec=time-Mins*60;
            if (Mins<10){
                if (sec<10){
                    return "0"+Mins+":"+"0"+sec;
                }else {
                    return "0"+Mins+":"+sec;
                }
            }else {
                if (sec<10){
                    return Mins+":"+"0"+sec;
                }else {
                    return Mins+":"+sec;
                }
            }

        }else {
            // The hours field has no upper bound: 36000 gives "10:00:00", and 360000 gives
            // "100:00:00".
            int hours= time/(60*60);
            // theMin is the seconds left after whole hours; for 3725 it is 125, which then splits
            // into 2 minutes and 5 seconds.
            int theMin=time-hours*3600;
            int Mins=theMin/60;
            int sec=theMin-Mins*60;
            if (hours<10){
                if (Mins<10){
                    if (sec<10){
                        return "0"+hours+":"+"0"+Mins+":"+"0"+sec;
                    }else {
                        return "0"+hours+":"+"0"+Mins+":"+sec;
                    }
                }else {
                    if (sec<10){
                        return "0"+hours+":"+Mins+":"+"0"+sec;
                    }else {
                        return "0"+hours+":"+Mins+":"+sec;
                    }
                }
            }else {
                if (Mins<10){
                    if (sec<10){
                        return hours+":"+"0"+Mins+":"+"0"+sec;
                    }else {
                        return hours+":"+"0"+Mins+":"+sec;
                    }
                }else {
                    if (sec<10){
                        return hours+":"+Mins+":"+"0"+sec;
                    }else {
                        return hours+":"+Mins+":"+sec;
                    }
                }
            }
        }
    }

    /**
     * The context is used to load images, to build the player intent and to start the activity.
     */
    private Context context;
    private List<PacifyLightBean.DataBean> data;
    private LayoutInflater inflater;

    public PacifyTaegyoAdapter(Context context, List<PacifyLightBean.DataBean> data){
          this.context=context;
          this.inflater=LayoutInflater.from(context);
          this.data=data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // Each row is built from the item_pacify layout.
        return new ViewHolder(inflater.inflate(R.layout.item_pacify, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The entry is captured at bind time, so the click handler below opens the entry that was
        // shown when this row was last bound.
        PacifyLightBean.DataBean dataBean=data.get(i);
        GlideUtils.showNormalImage(context,dataBean.getPic(),viewHolder.image);
        viewHolder.name.setText(dataBean.getName());
        // The play count is shown as its plain decimal value.
        viewHolder.count.setText(String.valueOf(dataBean.getPlay_sum()));
        String time= getTime(dataBean.getLength());
        viewHolder.time.setText(time);
        viewHolder.name.setText(dataBean.getName());
         viewHolder.itemView.setOnClickListener(view->{
             AudioUIBean audioUIBean=new AudioUIBean();
             audioUIBean.setAudioId(dataBean.getId());
             audioUIBean.setAudioName(dataBean.getName());
             audioUIBean.setAudioUrl(dataBean.getUrl());
             audioUIBean.setAudioPicUrl(dataBean.getPic());
             audioUIBean.setCreateTime(dataBean.getCreated_at());
             audioUIBean.setUpdateTime(dataBean.getUpdated_at());
             audioUIBean.setPlaySum(dataBean.getPlay_sum());
             audioUIBean.setReleaseType(dataBean.getPublish_type());
             // A new AudioUIBean is built on each tap from the captured entry's id, name, URL,
             // picture, timestamps, play count and publish type.
             context.startActivity(PlayerActivity.getPlayIntent(context,audioUIBean));
         });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
               RImageView image;
               TextView  title,name,count,time;
        public ViewHolder(View view){
            super(view);

            image= view.findViewById(R.id.pacifySd);
            name= view.findViewById(R.id.pacifyName);
            time= (TextView) view.findViewById(R.id.pacifyTv);
            count= view.findViewById(R.id.pacifyCount);
   }
}
}
