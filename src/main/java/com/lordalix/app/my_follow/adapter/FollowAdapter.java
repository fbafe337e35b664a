/*
 * Binds each followed-user entry to one item row. The name falls back to a phone-derived string
 * when it is empty, the avatar loads through GlideUtils, and the audio and fan counts get fixed
 * labels. The follow button's visibility, selected state and text all come from the follow state.
 * Taps on the button and on the row area are registered so the adapter's child-click listener
 * receives them.
 */
package com.lordalix.app.my_follow.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.my_follow.bean.MyFollowBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<MyFollowBean.DataBean, BaseViewHolder> {

    private Context context;

    public FollowAdapter(@Nullable List<MyFollowBean.DataBean> data, Context context) {
        super(R.layout.item_follow,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.DataBean item) {

        RImageView rImageView = (RImageView) helper.getView(R.id.follow_sd);
        TextView    tvName = (TextView) helper.getView(R.id.follow_name);

        if(EmptyUtils.isNotEmpty(item.getName())){
            tvName.setText(item.getName());
        }else{
            tvName.setText(EmptyUtils.getPhoneNumber(item.getMobile()));
        }
        GlideUtils.showNormalImage(context, item.getPic(), rImageView);

        helper.setText(R.id.follow_audio,"音频 "+item.getAudioCount())
                .setText(R.id.follow_fan,"粉丝 "+item.getFans_count());
        TextView textView = (TextView) helper.getView(R.id.follow_bt);
        // State 0 hides the button, and every other value shows it.
        textView.setVisibility(item.getFollowState() == 0 ? View.GONE : View.VISIBLE);

        // States 0, 1 and 2 are selected and only 3 is not, so the hidden state-0 button is still
        // selected.
        textView.setSelected(item.getFollowState() != 3);

        // 1 shows the mutual label and 2 the followed label. Every other value, including 3, shows
        // the add-follow label.
        if(item.getFollowState() == 1){
            textView.setText("互关注");
        }else if(item.getFollowState() == 2){
            textView.setText("已关注");
        }else{
            textView.setText("加关注");
        }

        helper.addOnClickListener(R.id.follow_bt)
                .addOnClickListener(R.id.relative_follow_item_lovemore);

    }


}
