/*
 * Drives a checkbox list of audios for a delete dialog. Each AudioPassListBean keeps its own
 * selection flag, and the checkboxes are drawn from it. Tapping a checkbox writes the new state
 * back to the bean and then reports position and state through CheckInterface, so the caller can
 * keep totals or a select-all control in step.
 */
package com.lordalix.app.my_Audio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.bean.AudioPassListBean;
import com.lordalix.app.utils.Time;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyAudioDelAdapter extends RecyclerView.Adapter<MyAudioDelAdapter.ViewHolder> {

    /**
     * The beans hold the selection state, so the caller reads from this same list to find which
     * audios to delete.
     */
    List<AudioPassListBean>  checkBeanList;
    Context context;

    /**
     * Receives every checkbox change made by the user. It must not be null, since it is called
     * without a check.
     */
    private CheckInterface checkInterface;

    public interface CheckInterface {
        /**
         * 选择框状态改变
         *
         * @param position
         * @param isChecked
         */
        void checkGroup(int position, boolean isChecked);
    }
    public MyAudioDelAdapter(Context context, List<AudioPassListBean> checkBeanList, MyAudioDelAdapter.CheckInterface checkInterface) {
        this.context = context;
        this.checkBeanList=checkBeanList;
        this.checkInterface = checkInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_myaudiodel,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (checkBeanList != null) {
            // Sets the checkbox both ways because a recycled holder keeps the checked state of the
            // row it showed before.
            if (checkBeanList.get(position).isChoosed()) {
                holder.itemchange.setChecked(true);
            } else {
                holder.itemchange.setChecked(false);
            }
            holder.delSd.setImageURI(checkBeanList.get(position).getPic());
            int releaseType = checkBeanList.get(position).getPublish_type();
            // Only publish_type values 1 to 4 have a label. Any other value clears delType.
            if (releaseType == 1) {
                holder.delType.setText("播客");
            }else if(releaseType == 2){
                holder.delType.setText("父母");
            } else if (releaseType == 3) {
                holder.delType.setText("亲子");
            }else if (releaseType == 4) {
                holder.delType.setText("宝贝");
            }else{
                holder.delType.setText("");
            }
            int playsum = checkBeanList.get(position).getPlay_sum();
            // The play count is turned into text by concatenation. Passing the int itself to
            // setText would be read as a string resource id.
            holder.delCount.setText(playsum+"");
            String name = checkBeanList.get(position).getName();
            holder.delName.setText(name);
            // The length is cast to int before formatting.
            int length = (int)checkBeanList.get(position).getLength();
            String time= Time.getTime(length);
            holder.delTime.setText(time);
            // Uses a click listener rather than a checked-change listener, so the setChecked calls
            // during bind do not fire the callback. By the time onClick runs, the CheckBox has
            // already toggled, so isChecked gives the new state.
            holder.itemchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updates the bean before notifying the caller, so both a later rebind and the
                    // callback see the same state. The position is the one captured at bind time.
                    AudioPassListBean listVOBean = checkBeanList.get(position);
                    listVOBean.setChoosed(((CheckBox) view).isChecked());
                    checkInterface.checkGroup(position, ((CheckBox) view).isChecked());// 暴露组选接口
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this reads the list without a null check.
        return checkBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout delrl;
        CheckBox itemchange;
        SimpleDraweeView delSd;
        TextView delType;
        TextView delName;
        TextView delTime;
        TextView delCount;
        public ViewHolder(View view){
            super(view);
            delrl=view.findViewById(R.id.delRl);
            itemchange=view.findViewById(R.id.delitemchange);
            delSd=view.findViewById(R.id.delSd);
            delType=view.findViewById(R.id.delTitle);
            delName=view.findViewById(R.id.delName);
            delTime=view.findViewById(R.id.delTv);
            delCount=view.findViewById(R.id.delCount);
        }
    }
}
