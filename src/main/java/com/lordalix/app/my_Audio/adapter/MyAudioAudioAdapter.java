/*
 * Binds a user's own audios into item_audio with BaseQuickAdapter, showing cover, type label,
 * name, length, release date and play count. The item's status decides which audit, rejected,
 * accepted and "more" views are visible. Row and "more" clicks are reported through the adapter's
 * child-click listener.
 */
package com.lordalix.app.my_Audio.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.bean.MyAudioBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.Time;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyAudioAudioAdapter extends BaseQuickAdapter<MyAudioBean,BaseViewHolder> {
    public MyAudioAudioAdapter(@Nullable List<MyAudioBean> data) {
        super(R.layout.item_audio,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAudioBean item) {
        SimpleDraweeView view ;
        view=helper.getView(R.id.audioSd);
    if(TextUtils.isEmpty(item.getPic())){
        view.setImageURI("res://com.lordalix.lordalix/2131230823");
    }else{
        view.setImageURI(item.getPic());
    }
    // Starts as "播客", so a publish type outside 1 to 4 still shows that label instead of an empty
    // one.
    String audioTitle="播客";

     int releaseType = item.getPublish_type();
        if (releaseType == 1) {
            audioTitle="播客";
        }else if(releaseType == 2){
            audioTitle="父母";
        } else if (releaseType == 3) {
            audioTitle="亲子";
        }else if (releaseType == 4) {
            audioTitle="宝贝";
        }
        helper.setText(R.id.audioTitle, audioTitle)
                .setText(R.id.audioName, item.getName());
        // The length is cast to int before formatting.
        String mytime = Time.getTime((int) item.getLength());
        helper.setText(R.id.myaudioTv, mytime);

        String releaseTime = ChatTimeUtil.getDateByApi(item.getCreated_at());
        helper.setText(R.id.releaseTv, releaseTime);
        helper.setText(R.id.audioCount, String.valueOf(item.getPlay_sum()));
        int status = item.getStatus();
        // In BaseQuickAdapter, setGone(id, true) shows the view and setGone(id, false) hides it.
        // Status 1 shows the audit icon and audit text. Status 8 shows the audit icon and rejected
        // text. Status 9 shows the accepted icon, play count and both "more" views. Any other
        // status hides all of them.
        helper.setGone(R.id.audioAudit, status == 1 || status == 8)
                .setGone(R.id.audioTvAudit, status == 1)
                .setGone(R.id.audioTvRejected, status == 8)
                .setGone(R.id.audioAccept, status == 9)
                .setGone(R.id.audioCount, status == 9)
                .setGone(R.id.audioMore, status == 9)
                .setGone(R.id.iv_audio_more, status == 9)
                .addOnClickListener(R.id. myaudioitem)
                .addOnClickListener(R.id.audioMore);
    }
}
