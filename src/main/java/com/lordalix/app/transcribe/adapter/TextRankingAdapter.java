/*
 * Binds each ranking row: a position-based rank label and colour, the formatted length, the play
 * count, and a click hook on the row container. The author's name and avatar are fetched per row
 * by a network lookup on the item's user id. Rows are recycled, so the title view is tagged with
 * its current item, and a reply that arrives after the view moved to another item is ignored.
 */
package com.lordalix.app.transcribe.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.R;
import com.lordalix.app.record.bean.TextRandBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.Time;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextRankingAdapter extends BaseQuickAdapter<TextRandBean.DataBean, BaseViewHolder> {
    /**
     * Used only for avatar loading; the text colours come from the base class's mContext.
     */
    Context context;
    public TextRankingAdapter(@Nullable List<TextRandBean.DataBean> data, Context context) {
        super(R.layout.item_textranking, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextRandBean.DataBean item) {
        RImageView rImageView = helper.getView(R.id.rankingSd);
        TextView textView = helper.getView(R.id.rankingTv);
        // The rank is one-based, so position 0 gives "1" and the label "1st". The fourth row
        // onward shows the bare number in the login_3rd colour.
        String rank=String.valueOf(helper.getAdapterPosition() + 1);
        String time = Time.getTime(item.getLength());
        TextView rankingTitle = helper.getView(R.id.rankingTitle);
        if(TextUtils.equals(rank,"1")){
            textView.setTextColor(mContext.getResources().getColor(R.color.ranking_1));
            textView.setText(rank+"st");
        }else if(TextUtils.equals(rank,"2")){
            textView.setTextColor(mContext.getResources().getColor(R.color.ranking_2));
            textView.setText(rank+"nd");
        }else if (TextUtils.equals(rank,"3")){
            textView.setTextColor(mContext.getResources().getColor(R.color.ranking_3));
            textView.setText(rank+"rd");
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.login_3rd));
            textView.setText(rank);
        }

        // Tagging and then clearing the text keeps a recycled view from showing the previous row's
        // name while the lookup runs.
        rankingTitle.setTag(R.id.rankingTitle, item);
        rankingTitle.setText("");
        new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.getmy(item.getUser_id())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // The view now belongs to another item, so this reply is stale.
                        if (rankingTitle.getTag(R.id.rankingTitle) != item) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The name is preferred, with the mobile number formatted by
                        // getPhoneNumber as the fallback. The picture loads whenever data is
                        // present.
                        if (EmptyUtils.isNotEmpty(data)) {
                            MyBean bean = gson.fromJson(data, MyBean.class);
                            if(bean.isOk()){
                                if (EmptyUtils.isNotEmpty(bean.getData())) {
                                    if (EmptyUtils.isNotEmpty(bean.getData().getName())) {
                                        rankingTitle.setText(bean.getData().getName());
                                    } else {
                                        if (EmptyUtils.isNotEmpty(bean.getData().getMobile())) {
                                            String mobile = bean.getData().getMobile();
                                            rankingTitle.setText(EmptyUtils.getPhoneNumber(mobile));
                                        }
                                    }
                                    GlideUtils.showNormalImage(context, bean.getData().getPic(), rImageView);
                                }
                            }
                        }
                    }
                })).start();
        // These values come straight from the item, so they are set on each bind without waiting
        // for the lookup.
        helper.setText(R.id.rankingTimeTv, time)
                .setText(R.id.rankingTextsize, String.valueOf(item.getPlay_sum()))
                .addOnClickListener(R.id.textrank_item_relative);
    }
}
