/*
 * Binds classify sections in a BaseQuickAdapter list, each row holding a cover image, a title and
 * a grid of its child categories. The row at position 0 hides its content and divider, and only
 * rows past it are filled in. Each filled row gets a new ClassifyGridViewAdapter built from the
 * section's children and name, plus the user id and token held here.
 */
package com.lordalix.app.record.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lordalix.app.R;
import com.lordalix.app.record.bean.ClassifyItemBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ClassifyItemAdapter extends BaseQuickAdapter<ClassifyItemBean.DataBean, BaseViewHolder> {
    /**
     * Replaced on each bind of a row past position 0, so it only holds the grid adapter of the
     * most recently bound row.
     */
    private ClassifyGridViewAdapter classifyGridViewAdapter;
    private Context context;
    private String mUserId;
    private String mToken;

    public ClassifyItemAdapter(Context context, @Nullable List<ClassifyItemBean.DataBean> data) {
        super(R.layout.adapter_classify_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItemBean.DataBean item) {
        SimpleDraweeView sd = helper.getView(R.id.classify_item_sd);
        LinearLayout linearLayout = helper.getView(R.id.adapter_classify_visible);
        GridView gridView = helper.getView(R.id.classify_GridView);
        View view = helper.getView(R.id.showview);
        RequestOptions options = new RequestOptions();
        // Rounds the cover image's corners by a 10 pixel radius.
        options.transform(new RoundedCorners(10));
        // Position 0 is the header slot: for example, the row at position 0 hides its layout and
        // divider and gets no grid adapter, while position 1 loads its image and fills its grid.
        if (helper.getAdapterPosition() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getPic()).apply(options).into(sd);
            // Registers the title area as a child click target; the tap goes to whatever item
            // child click listener is set on this adapter.
            helper.setText(R.id.classify_item_title, item.getName()).addOnClickListener(R.id.adapter_classify_visible);
            Log.i("msg", "当前获取的sourcetype为" + item.getSource_type());
            // The section name is passed as the grid's novelStore, so it decides which detail
            // screen the grid's taps open.
            classifyGridViewAdapter = new ClassifyGridViewAdapter(context, item.getChildren(), item.getName());
            // setUserId on this adapter must run before rows are bound, or the grid adapters
            // receive null values.
            classifyGridViewAdapter.setUserId(mUserId, mToken);
            gridView.setAdapter(classifyGridViewAdapter);
        } else {
            linearLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    public void setUserId(String mUserId, String mToken) {
        this.mUserId = mUserId;
        this.mToken = mToken;
    }
}
