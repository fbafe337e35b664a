/*
 * Binds each book row in the list: the cover goes through GlideUtils into an RImageView, and the
 * title, length and click count fill text views. A click on the row container is registered, so
 * BaseQuickAdapter sends it to the adapter's child-click listener. The Context is kept only for
 * image loading.
 */
package com.lordalix.app.classifydetails.general.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lordalix.app.R;
import com.lordalix.app.classifydetails.general.bean.ClassifyDetailsBean;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class ClassifyDetailsAdapter extends BaseQuickAdapter<ClassifyDetailsBean.DataBean, BaseViewHolder> {

    private Context context;

    public ClassifyDetailsAdapter(Context context, @Nullable List<ClassifyDetailsBean.DataBean> data) {
        super(R.layout.adapter_calssify_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyDetailsBean.DataBean item) {
        RImageView imageView = helper.getView(R.id.classify_details_sd_iv);
        GlideUtils.showNormalImage(context, item.getPic(), imageView);
        // Length and click count get fixed Chinese labels by string concatenation, so a null value
        // shows as the text "null".
        helper.setText(R.id.classify_details_title, item.getName())
                .setText(R.id.classify_details_zishu, "字数:   " + item.getLength())
                .setText(R.id.classify_details_clickamount, "点击量:   " + item.getClick_sum())
                .addOnClickListener(R.id.classify_details_relative);
    }
}
