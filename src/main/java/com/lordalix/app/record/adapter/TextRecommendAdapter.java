/*
 * Binds text recommendation items for a BaseQuickAdapter list, showing cover, title, word count
 * and click count for each. Taps on the row layout are registered as child clicks, left to
 * whatever listener is set on the adapter.
 */
package com.lordalix.app.record.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lordalix.app.R;
import com.lordalix.app.record.bean.TextRecommendBean;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class TextRecommendAdapter extends BaseQuickAdapter<TextRecommendBean.DataBean, BaseViewHolder> {
    private Context context;

    public TextRecommendAdapter(Context context, @Nullable List<TextRecommendBean.DataBean> list) {
        super(R.layout.adapter_text_recommend_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextRecommendBean.DataBean item) {
        RImageView recommend_sd = helper.getView(R.id.recommend_sd_iv);
        GlideUtils.showNormalImage(context, item.getPic(), recommend_sd);
        // Labels are fixed prefixes with the item's length and click sum appended, so a length of
        // 1200 shows as "字数:   1200".
        helper.setText(R.id.recommend_title, item.getName())
                .setText(R.id.textrecommend_zishu, "字数:   " + item.getLength())
                .setText(R.id.textrecommend_clickamount, "点击量:   " + item.getClick_sum())
                .addOnClickListener(R.id.text_recommend_relative);
    }
}
