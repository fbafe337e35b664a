/*
 * Renders a comment's reply preview list, one row per reply showing sender, recipient and text.
 * Rows from adapter position 4 onward become a "查看全部回复" link instead of a reply. Tapping any row's
 * text opens PlayerCommentReplyPopActivity for the parent comment held in dataBean. Name taps are
 * exposed through the base adapter's child-click mechanism.
 */
package com.lordalix.app.player.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerCommentReplyPopActivity;
import com.lordalix.app.player.bean.CommentListBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  评论回复adapter
 */
public class PlayerCommentReplyAdapter extends BaseQuickAdapter<PlayerGetReplyBean.DataBean, BaseViewHolder> {
    private Context context;
    private CommentListBean.DataBean dataBean;
    public PlayerCommentReplyAdapter(Context context, @Nullable List<PlayerGetReplyBean.DataBean> data, CommentListBean.DataBean dataBean) {
        super(R.layout.adapter_comment_getreply_item, data);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerGetReplyBean.DataBean item) {
        TextView mReplyName = helper.getView(R.id.reply_name);
        TextView mHuifuTv = helper.getView(R.id.huifu_tv);
        TextView mCommentName = helper.getView(R.id.comment_name);
        TextView mReplyContentTv = helper.getView(R.id.reply_content_tv);
        // Positions 0 to 3 show replies; position 4 and every later row become the link, with both
        // names and the connecting label hidden.
        if (helper.getPosition() >= 4) {
            mReplyName.setVisibility(View.GONE);
            mHuifuTv.setVisibility(View.GONE);
            mCommentName.setVisibility(View.GONE);
            mReplyContentTv.setText("查看全部回复");
            mReplyContentTv.setTextColor(context.getResources().getColor(R.color.color_7895b2));
        } else {
            // Visibility and colour are restored on every bind, because a recycled holder may have
            // been a link row.
            mHuifuTv.setVisibility(View.VISIBLE);
            mReplyName.setVisibility(View.VISIBLE);
            mCommentName.setVisibility(View.VISIBLE);
            mReplyContentTv.setTextColor(context.getResources().getColor(R.color.mainBlack));
            helper.setText(R.id.reply_name,item.getFrom_name()).setText(R.id.comment_name,item.getTo_name()).setText(R.id.reply_content_tv,item.getDescription());
        }
        // Reply rows and link rows open the same full-reply screen, for the parent comment rather
        // than the tapped reply.
        mReplyContentTv.setOnClickListener(v -> context.startActivity(PlayerCommentReplyPopActivity.getIntent(context,dataBean)));
        helper.addOnClickListener(R.id.reply_name).addOnClickListener(R.id.comment_name);

    }
}
