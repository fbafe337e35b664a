/*
 * Binds rows for comments and replies, choosing between two request flows by type_4. For type_4 1
 * it shows a loading dialog and fetches the reply list for the entry's resource. The first reply
 * gives the time and the sender's name, and a second request for that sender's profile gives the
 * avatar. For type_4 2 it runs two requests at once: one for the item's own user (avatar, name,
 * time) and one for the reply list (the "@name" target and the time). The comment text from
 * value_2 is set synchronously on every row, whatever the type.
 */
package com.lordalix.app.messagecenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageCommentAndReplyAdapter extends BaseQuickAdapter<MessageCenterBean.DataBean, BaseViewHolder> {

	private Context context;

	public MessageCommentAndReplyAdapter(Context context, @Nullable List<MessageCenterBean.DataBean> datas) {
		super(R.layout.item_messagecenter_commentorreply, datas);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageCenterBean.DataBean item) {
		RImageView lordalix_icon = helper.getView(R.id.message_commentreply_ri);
		TextView messageCommentandreplyName = helper.getView(R.id.message_comment_andreply_name);
		TextView messageCommentandreplyTime = helper.getView(R.id.message_comment_andreply_time);
		TextView reply_atmeor_other = helper.getView(R.id.reply_atmeor_other);
		TextView whoReplyTv = helper.getView(R.id.who_reply_tv);

		// Every exit from this chain must call LoadDialog.dismiss. That happens in the nested
		// callbacks, in the fallthrough after the empty checks, or in onError.
		if (item.getType_4() == 1) {
			// Shown for each bound row. It is dismissed once the requests for the row finish.
			LoadDialog.show(context);
			RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(item.getResource_id())
				.subscribe(new BaseObserver(){
					@Override
					public void onSuccess(String s) {
						if (EmptyUtils.isNotEmpty(s)) {
							PlayerGetReplyBean playerGetReplyBean = new Gson().fromJson(s, PlayerGetReplyBean.class);
							if (playerGetReplyBean.isOk() && playerGetReplyBean.getData().size() > 0) {
								// Only the first element of the reply list is used for the time,
								// the name and the next lookup.
								messageCommentandreplyTime.setText(ChatTimeUtil.getDateByApi(playerGetReplyBean.getData().get(0).getCreated_at()));
								messageCommentandreplyName.setText(playerGetReplyBean.getData().get(0).getFrom_name());
								whoReplyTv.setText(playerGetReplyBean.getData().get(0).getFrom_name());
								// Fetches the first reply's sender by from_id to get the avatar
								// picture.
								RetrofitAndOkhttpAndRxAndriodUtil.getmy(playerGetReplyBean.getData().get(0).getFrom_id())
									.subscribe(new BaseObserver(){
										@Override
										public void onSuccess(String s) {
											Gson gson = new Gson();
											// Dismissed before parsing, so the dialog closes even
											// if this response has no usable data.
											LoadDialog.dismiss(context);
											MyBean myBean = gson.fromJson(s, MyBean.class);
											if (myBean.isOk() && EmptyUtils.isNotEmpty(myBean.getData())) {
												GlideUtils.showCircleImage(context, myBean.getData().getPic(), lordalix_icon);
											}
										}

										@Override
										public void onError(Throwable e) {
											LoadDialog.dismiss(context);
											super.onError(e);
										}
									});
								// Returning here leaves the dismiss to the nested request; falling
								// through would close the dialog while the avatar is still
								// loading.
								return;
							}
						}
						// Reached for an empty body, a response that is not ok or an empty reply
						// list.
						LoadDialog.dismiss(context);
					}

					@Override
					public void onError(Throwable e) {
						LoadDialog.dismiss(context);
						super.onError(e);
					}
				});
		} else if (item.getType_4() == 2) {
			// The entry's own user supplies the name and avatar; the time here comes from the
			// entry's created_at.
			RetrofitAndOkhttpAndRxAndriodUtil.getmy(item.getUser_id())
				.subscribe(new BaseObserver(){
					@Override
					public void onSuccess(String s) {
						MyBean myBean = new Gson().fromJson(s, MyBean.class);
						if (myBean.isOk() && EmptyUtils.isNotEmpty(myBean.getData())) {
							GlideUtils.showCircleImage(context, myBean.getData().getPic(), lordalix_icon);
							messageCommentandreplyName.setText(myBean.getData().getName());
							whoReplyTv.setText(myBean.getData().getName());
							messageCommentandreplyTime.setText(ChatTimeUtil.getDateByApi(item.getCreated_at()));
						}
					}
				});
			// Runs alongside the profile request. Both write the time view, so whichever response
			// arrives last sets the shown time.
			RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(item.getResource_id())
				.subscribe(new BaseObserver(){
					@Override
					public void onSuccess(String s) {
						if (EmptyUtils.isNotEmpty(s)) {
							PlayerGetReplyBean playerGetReplyBean = new Gson().fromJson(s, PlayerGetReplyBean.class);
							if (playerGetReplyBean.isOk() && playerGetReplyBean.getData().size() > 0) {
								messageCommentandreplyTime.setText(ChatTimeUtil.getDateByApi(playerGetReplyBean.getData().get(0).getCreated_at()));
								// Prefixes the first reply's sender name with "@" to show who was
								// replied to.
								reply_atmeor_other.setText("@" + playerGetReplyBean.getData().get(0).getFrom_name());
							}
						}
					}
				});
		}
		// Set immediately, before any request completes, so the comment text appears even when the
		// requests fail.
		helper.setText(R.id.ll_commentandreply_tv, item.getValue_2());
	}
}
