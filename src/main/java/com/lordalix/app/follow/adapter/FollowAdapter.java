/*
 * Binds each followed-user item to a row of item_home_follow, showing avatar, name, time, an
 * optional message line, and the audio's cover, title, length, play count and comment count. When
 * an item has no user name, the user's profile is requested and the label is filled in later from
 * the reply. Clicks on the avatar and on the row container are registered as child clicks for the
 * adapter's listener.
 */
package com.lordalix.app.follow.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.follow.bean.FollowAdapterBean;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.utils.ChatTimeUtil;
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

public class FollowAdapter extends BaseQuickAdapter<FollowAdapterBean, BaseViewHolder> {

    /**
     * Passed to GlideUtils for both image loads in convert.
     */
    private Context context;

    public FollowAdapter(@Nullable List<FollowAdapterBean> data, Context context) {

        super(R.layout.item_home_follow, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FollowAdapterBean item) {

        RImageView imageView = helper.getView(R.id.followSd);
        GlideUtils.showNormalImage(context, item.getUser_pic(), imageView);
        TextView followName = helper.getView(R.id.followName);
        // The label is tagged with the bound item so the asynchronous profile reply can check it
        // still belongs here. The check compares references, so even an equal but different bean
        // counts as a new binding.
        followName.setTag(item);
        if (EmptyUtils.isNotEmpty(item.getUser_name())) {
            followName.setText(item.getUser_name());
        } else {
            // With no user name on the item, fetch the profile and show the formatted mobile
            // number instead. This request is sent every time the row is bound, and a reply that
            // comes after the row was bound to another item is dropped.
            followName.setText("");
            RetrofitAndOkhttpAndRxAndriodUtil.getmy(item.getUser_id()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    MyBean myBean = gson.fromJson(result, MyBean.class);
                    // If the reply is not ok or has no mobile, the label stays empty.
                    if (myBean.isOk() && followName.getTag() == item) {
                        String user_name = myBean.getData().getMobile();
                        if (EmptyUtils.isNotEmpty(user_name)) {
                            followName.setText(EmptyUtils.getPhoneNumber(user_name));
                        }

                    }
                }
            });
        }

        helper.setText(R.id.followTime, ChatTimeUtil.getDateByApi(item.getCreated_at()));

        String description = item.getDescription();
        String subject = item.getSubject();
        if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(description)) {

            // In BaseViewHolder, setGone with false hides the view as GONE. The message line
            // therefore takes no space when both subject and description are empty.
            helper.setGone(R.id.followMessage, false);
        } else {
            helper.setGone(R.id.followMessage, true);
            // Subject wins over description. For example, subject "" and description "Hi" shows
            // "Hi", while subject "A" and description "Hi" shows "A".
            if (!TextUtils.isEmpty(subject)) {

                helper.setText(R.id.followMessage, subject);
            } else {
                helper.setText(R.id.followMessage, description);
            }

        }

        RImageView musicSd = helper.getView(R.id.musicSd);
        GlideUtils.showNormalImage(context, item.getPic(), musicSd);
        // The counts go through String.valueOf because an int passed to setText would be taken as
        // a string resource id rather than as text.
        helper.setText(R.id.musicName, item.getName())
                .setText(R.id.musicTime, Time.getTime(item.getLength()))
                .setText(R.id.musicCount, String.valueOf(item.getPlay_sum()))
                .setText(R.id.musicComment, String.valueOf(item.getComment_sum()))
                .addOnClickListener(R.id.followSd)
                .addOnClickListener(R.id.followRl);
    }
}
