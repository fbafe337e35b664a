/*
 * Fills one row per album text. BaseQuickAdapter builds each row from the layout id passed to
 * super and calls convert for every item. The adapter keeps the Context only for loading images
 * through GlideUtils.
 */
package com.lordalix.app.bannerskip.album.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lordalix.app.R;
import com.lordalix.app.bannerskip.album.bean.BannerAlbumBean;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

/**
 * Binds each text of a banner album to one adapter_calssify_details_item row, as the category
 * list does. Taps on the row reach the activity as child clicks.
 */
public class BannerAlbumDetailsAdapter extends BaseQuickAdapter<BannerAlbumBean.DataBean, BaseViewHolder> {

    private Context context;

    public BannerAlbumDetailsAdapter(@Nullable List<BannerAlbumBean.DataBean> data, Context context) {
        super(R.layout.adapter_calssify_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerAlbumBean.DataBean item) {
        RImageView imageView = helper.getView(R.id.classify_details_sd_iv);
        GlideUtils.showNormalImage(context, item.getPic(), imageView);
        // The int length and click_sum are joined to the word-count and click-count labels by
        // string concatenation, so a length of 1200 shows as "字数:   1200". addOnClickListener
        // registers the row's relative layout, so BaseQuickAdapter sends its taps to the
        // item-child click listener rather than the item click listener.
        helper.setText(R.id.classify_details_title, item.getName())
                .setText(R.id.classify_details_zishu, "字数:   " + item.getLength())
                .setText(R.id.classify_details_clickamount, "点击量:   " + item.getClick_sum())
                .addOnClickListener(R.id.classify_details_relative);
    }
}
