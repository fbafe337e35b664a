/*
 * Binds each LoveMoreBean.DataBean to an item_follow row: avatar, name, audio and fan counts, and
 * a follow button whose visibility, selected state and label all come from the item's followState.
 * Taps on the button and on the row container are only registered here. They reach whatever
 * OnItemChildClickListener the owner sets on this adapter.
 */
package com.lordalix.app.lovemore.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.lovemore.bean.LoveMoreBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class LoveMoreAdapter extends BaseQuickAdapter<LoveMoreBean.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * The context is kept only so convert can pass it to GlideUtils when loading avatars.
     */
    public LoveMoreAdapter(@Nullable List<LoveMoreBean.DataBean> data, Context context) {
        super(R.layout.item_follow, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveMoreBean.DataBean item) {
        RImageView rImageView = helper.getView(R.id.follow_sd);
        // The avatar is loaded only when pic is non-empty. Otherwise no load is started for this
        // row.
        if (EmptyUtils.isNotEmpty(item.getPic())) {
            GlideUtils.showNormalImage(context, item.getPic(), rImageView);
        }
        helper.setText(R.id.follow_name, item.getName())
                .setText(R.id.follow_audio, "音频 " + item.getAudioCount())
                .setText(R.id.follow_fan, "粉丝 " + item.getFans_count());

        //设置关注按钮-点亮或者变灰
        TextView btFollow = helper.getView(R.id.follow_bt);
        // followState maps as follows: 0 hides the button; 1 shows it selected with the
        // mutual-follow label; 2 shows it selected with the followed label; 3 shows it unselected
        // with the add-follow label. Any other value shows it selected with the add-follow label.
        btFollow.setVisibility(item.getFollowState() == 0 ? View.GONE : View.VISIBLE);
        btFollow.setSelected(item.getFollowState() == 3 ? false : true);
        btFollow.setText(item.getFollowState() == 1 ? "互关注" : item.getFollowState() == 2 ? "已关注" : "加关注");

        // Registering these child ids makes BaseQuickAdapter report taps on them, together with
        // the item position, to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.follow_bt)
                .addOnClickListener(R.id.relative_follow_item_lovemore);
    }
}
