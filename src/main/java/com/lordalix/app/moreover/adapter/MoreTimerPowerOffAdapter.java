/*
 * Binds timer power-off options to list rows, showing each option's title and a selection
 * indicator driven by the bean's selected flag.
 */
package com.lordalix.app.moreover.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lordalix.app.R;
import com.lordalix.app.moreover.bean.TimerPowerOfferBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreTimerPowerOffAdapter extends BaseQuickAdapter<TimerPowerOfferBean,BaseViewHolder> {
    public MoreTimerPowerOffAdapter(@Nullable List<TimerPowerOfferBean> data) {
        super(R.layout.adapter_more_timerpower_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimerPowerOfferBean item) {
        // setSelected switches the image's selector state, so binding the row again after toggling
        // the bean updates the indicator.
        ImageView select = helper.getView(R.id.timeclose_iv_select);
        select.setSelected(item.isSelected());

        // Registering the row layout as a child view sends its taps to the adapter's child-click
        // listener, not the item-click listener.
        helper.setText(R.id.more_timepower_title, item.getPoweroffertitle())
                .addOnClickListener(R.id.timepower_item_relative); // 添加每个子View的OnClick事件
    }
}
