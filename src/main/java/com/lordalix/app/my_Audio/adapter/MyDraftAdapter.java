/*
 * Binds draft release records into a BaseQuickAdapter row with cover, type title, name, duration
 * and a relative save time. Clicks on the row and its publish button reach the adapter's
 * child-click listener.
 */
package com.lordalix.app.my_Audio.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.score.util.TimeUtil;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyDraftAdapter extends BaseQuickAdapter<MyReleaseRecordBean,BaseViewHolder> {
    public MyDraftAdapter( @Nullable List<MyReleaseRecordBean> data) {
        super(R.layout.adapter_my_draft_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseRecordBean item) {
        SimpleDraweeView mydraftSd = helper.getView(R.id.mydraftSd);
        String pic=item.getPhotoPath();
        String picture = item.getReleasePhotoPath();
        if (TextUtils.isEmpty(pic)) {
            if(!TextUtils.isEmpty(picture)){
                mydraftSd.setImageURI(picture);
            }else {
                mydraftSd.setImageURI("res://com.lordalix.lordalix/2131230823");
            }
        }else {
            GlideUtils.showImage(mContext,pic,mydraftSd);
        }
        //类型
        TextView mydraftTitle = helper.getView(R.id.mydraftTitle);
        int releaseType = item.getReleaseType();
        // Only releaseType values 1 to 4 set the title. Any other value clears mydraftTitle.
        if (releaseType == 1) {
            mydraftTitle.setText("播客");
        }else if(releaseType == 2){
            mydraftTitle.setText("父母");
        } else if (releaseType == 3) {
            mydraftTitle.setText("亲子");

        }else if (releaseType == 4) {
            mydraftTitle.setText("宝贝");
        }else{
            mydraftTitle.setText("");
        }
        // The draft's date is shown as a span relative to now, for example "minutes ago" style
        // text, in the mydraftTextsize view.
        String time = ChatTimeUtil.getFriendlyTimeSpanByNow(item.getDate());
        // The total time is formatted with the score module's TimeUtil, not the Time helper the
        // audio adapters use. Both click ids are registered so the caller can tell opening a draft
        // from publishing it.
        helper.setText(R.id.mydraftName, item.getTitle())
                .setText(R.id.mydraftTv, TimeUtil.getTime(item.getTotalTime()))
                .setText(R.id.mydraftTextsize, time)
                .addOnClickListener(R.id.mydraft_item_relative)
                .addOnClickListener(R.id.mydraft_publish_btn);
    }
}
