/*
 * Shows a ranked list of audio entries in a RecyclerView, one row per RankingMoreListBean. The
 * rank shown comes from the row's position, while the image, name, play count, time and category
 * label come from the bean. Tapping a row builds an AudioUIBean from that bean and starts
 * PlayerActivity with it. The adapter keeps the list reference it was given, so the row count
 * follows that list's current size.
 */
package com.lordalix.app.rankingmore.Adapter;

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
import com.lordalix.app.rankingmore.bean.RankingMoreListBean;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class RankingMoreAdapter extends RecyclerView.Adapter<RankingMoreAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<RankingMoreListBean> listBeans;

    public RankingMoreAdapter(Context context, List<RankingMoreListBean> listBeans) {
         this.context = context;
         this.inflater=LayoutInflater.from(context);
         this.listBeans=listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rankingmore,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // The first three positions get ordinal text and their own colors. Later ones show
        // position plus one, so position 3 shows 4. Every branch sets both text and color, so a
        // recycled row never keeps an old rank color.
        if(i==0){
            holder.ranking.setText("1st");
            holder.ranking.setTextColor(context.getResources().getColor(R.color.ranking_1));
        }else if(i==1){
            holder.ranking.setText("2nd");
            holder.ranking.setTextColor(context.getResources().getColor(R.color.ranking_2));
        }else if(i==2){
            holder.ranking.setText("3rd");
            holder.ranking.setTextColor(context.getResources().getColor(R.color.ranking_3));
        }else{
            holder.ranking.setText(String.valueOf(i+1));
            holder.ranking.setTextColor(context.getResources().getColor(R.color.login_3rd));
        }

        // Because the rank is taken from the position, the list must already be in ranking order.
        RankingMoreListBean bean=listBeans.get(i);
        GlideUtils.showNormalImage(context,bean.getImg(),holder.sd);
        holder.name.setText(bean.getName());
        holder.count.setText(String.valueOf(bean.getCount()));
        String time = Time.getTime(bean.getTime());
        holder.time.setText(time);

        // Types outside 1 to 4 clear the text, so the view does not keep what it last showed.
        int type=bean.getType();
        if(type==1){
            holder.type.setText("播客");
        }else if(type==2){
            holder.type.setText("父母");
        }else if(type==3){
            holder.type.setText("亲子");
        }else if(type==4){
            holder.type.setText("宝贝");
        }else{
            holder.type.setText("");
        }

        // Each bind replaces the listener of the recycled row. The lambda captures this bind's
        // bean, so a tap opens the entry now shown.
        holder.relativeLayout.setOnClickListener((View v)->{
            AudioUIBean audio = new AudioUIBean();
            audio.setAudioId(bean.getId());
            audio.setPlaySum(bean.getCount());
            audio.setAudioName(bean.getName());
            audio.setAudioPicUrl(bean.getImg());
            // The same type value that picked the label travels to the player as the release type.
            audio.setReleaseType(bean.getType());
            context.startActivity(PlayerActivity.getPlayIntent(context, audio));
        });

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Looks each child view up once when the row is inflated. The category label lives under the
     * rankingmore_Title id.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RImageView sd;
        TextView ranking;
        TextView type;
        TextView name;
        TextView time;
        TextView count;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            ranking= view.findViewById(R.id.rankingmore_ranking);
            sd=view.findViewById(R.id.rankingmore_Sd);
            type=view.findViewById(R.id.rankingmore_Title);
            name=view.findViewById(R.id.rankingmore_Name);
            time=view.findViewById(R.id.rankingmore_Tv);
            count=view.findViewById(R.id.rankingmore_Count);
            relativeLayout=view.findViewById(R.id.rankingmore_relative_item);
        }
    }
}
