/*
 * Binds album rows: a rounded cover with a placeholder through Glide, the name and description,
 * and a click on the row container. Each bind also starts a background thread that requests the
 * album's books. When the reply parses as ok with non-empty rows, an update count is written into
 * a text view. The view is tagged with its item so that a late reply for a recycled row is
 * dropped.
 */
package com.lordalix.app.classifydetails.special.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.classifydetails.general.bean.ClassifyDetailsBean;
import com.lordalix.app.classifydetails.special.bean.ClassifyDetailsAlbumBean;
import com.lordalix.app.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyDetailsAlbumAdapter extends BaseQuickAdapter<ClassifyDetailsAlbumBean.DataBean, BaseViewHolder> {

    private Context context;

    public ClassifyDetailsAlbumAdapter(Context context, @Nullable List<ClassifyDetailsAlbumBean.DataBean> data) {
        super(R.layout.adapter_classify_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyDetailsAlbumBean.DataBean item) {
        RequestOptions options = new RequestOptions();
        // Glide's RoundedCorners takes a radius in pixels, here 8, and the placeholder shows until
        // the cover has loaded.
        options.transform(new RoundedCorners(8));
        options.placeholder(R.drawable.aerdududefault);
        SimpleDraweeView sdv = helper.getView(R.id.classifydetails_albumSd);
        Glide.with(context)
                .load(item.getPic())
                .apply(options)
                .into(sdv);
        TextView updateView = helper.getView(R.id.myaudioalbumupdate);
        // Cleared first so that a recycled view does not keep the count of the album it showed
        // before.
        updateView.setText("");
        // The tag records which item now owns this recycled view, and the check in the reply
        // compares by reference. Only the latest bind of the view can therefore write the text.
        updateView.setTag(R.id.myaudioalbumupdate, item);
        // Load the album's books to show how many have been published
        new Thread(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("albumid", item.getId());
            map.put("sort", "desc");
            RetrofitAndOkhttpAndRxAndriodUtil.get("book/books", map).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String s) {
                    // A mismatch means the view was rebound to another album while the request was
                    // pending, for example during fast scrolling. The stale result is discarded.
                    if (updateView.getTag(R.id.myaudioalbumupdate) != item) {
                        return;
                    }
                    ClassifyDetailsBean mClassifyDetailsBean = new Gson().fromJson(s, ClassifyDetailsBean.class);
                    // The text changes only when the response is ok and its rows value is not
                    // empty. Otherwise the view stays blank.
                    if (mClassifyDetailsBean.isOk()) {
                        if (EmptyUtils.isNotEmpty(mClassifyDetailsBean.getRows())) {
                            // The rows value is concatenated before String.valueOf wraps it, so
                            // rows 12 gives 已更新12篇.
                            updateView.setText("已更新" + String.valueOf(mClassifyDetailsBean.getRows() + "篇"));
                        }
                    }
                }
            });
        }).start();
        helper.setText(R.id.classifydetails_albumName, item.getName())
                .setText(R.id.classifudetails_albumMessage, item.getDescription())
                .addOnClickListener(R.id.relative_classifudetails_album_item);
    }

}
