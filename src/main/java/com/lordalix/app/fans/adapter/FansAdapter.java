/*
 * Binds each fan record to an item_follow row: a circular avatar, a display name, audio and fan
 * counts, and a follow button. The button's visibility, selected state and label all come from the
 * record's follow state. Clicks on the button and on the row's relative_follow_item_lovemore view
 * are registered with the base adapter. The host therefore receives them through its child-click
 * listener, not as whole-row clicks.
 */
package com.lordalix.app.fans.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.fans.bean.FansBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansBean.DataBean, BaseViewHolder> {

    /**
     * Held only so GlideUtils can load each avatar.
     */
    private Context context;

    public FansAdapter(@Nullable List<FansBean.DataBean> data, Context context) {
        super(R.layout.item_follow, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean baseBean) {
        final ImageView img_head = helper.getView(R.id.follow_sd);
        GlideUtils.showCircleImage(context, baseBean.getPic(), img_head);

        TextView follow_name = helper.getView(R.id.follow_name);
        // The name wins over the mobile number; if both are empty, the name is cleared for
        // this row.
        if (EmptyUtils.isNotEmpty(baseBean.getName())) {
            follow_name.setText(baseBean.getName());
        } else if (EmptyUtils.isNotEmpty(baseBean.getMobile())) {
            follow_name.setText(EmptyUtils.getPhoneNumber(baseBean.getMobile()));
        } else {
            follow_name.setText("");
        }
        helper.setText(R.id.follow_audio, "音频 " + baseBean.getAudioCount())
                .setText(R.id.follow_fan, "粉丝 " + baseBean.getFans_count());
        TextView textView = helper.getView(R.id.follow_bt);
        // Trace by follow state: 0 hides the button; 1 is selected with the mutual-follow label; 2
        // is selected with the already-following label; 3 is unselected with the add-follow label;
        // any other value is selected with the add-follow label.
        textView.setVisibility(baseBean.getFollowState() == 0 ? View.GONE : View.VISIBLE);
        textView.setSelected(baseBean.getFollowState() != 3);

        textView.setText(baseBean.getFollowState() == 1 ? "互关注" : baseBean.getFollowState() == 2 ? "已关注" : "加关注");
        // These ids are registered on every bind, so a recycled holder keeps routing both clicks
        // to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.follow_bt)
                .addOnClickListener(R.id.relative_follow_item_lovemore);
    }
}
