/*
 * Binds message-centre notification rows: review rejections (type_2 7 with type_4 12) and updates
 * from a followed podcaster (type_2 12, 13 or 14). Each bind first resets the icon and
 * description, because the row view may be recycled. It then builds the description from the
 * type_3 and type_4 codes. For audio entries it loads the cover asynchronously, tagging the icon
 * with the item so that a late response for a previous item is dropped. The time line is set on
 * every row.
 */
package com.lordalix.app.messagecenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.messagecenter.bean.MessageCenterAudioDetails;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.DataBean, BaseViewHolder> {

	private Context context;

	public MessageCenterAdapter(Context context, @Nullable List<MessageCenterBean.DataBean> datas) {
		super(R.layout.adapter_messagecenter_item,datas);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageCenterBean.DataBean item) {
		TextView messageCenterTime = helper.getView(R.id.attention_time_tv);
		RImageView AlbumIcon = helper.getView(R.id.attention_album_iv);
		TextView messageDescription = helper.getView(R.id.attention_album_description);

		// Lets the list's child-click listener receive taps on the whole row container.
		helper.addOnClickListener(R.id.message_center_select_item_ll);
		AlbumIcon.setImageResource(R.drawable.ph_image);
		messageDescription.setText("");
		// This tag is the identity check used by the asynchronous audio callback below.
		AlbumIcon.setTag(R.id.attention_album_iv, item);

		// type_3 chooses the label: 1 is audio and 2 is text. The icon and the rejection text
		// appear only when type_4 is 12.
		if (item.getType_2() == 7) {
			String typeName = null;
			if (item.getType_3() == 1) {
				typeName = "音频";
			} else if (item.getType_3() == 2) {
				typeName = "文本";
			}
			if (item.getType_4() == 12) {
				AlbumIcon.setImageResource(R.mipmap.xitongxiaoxi);
				messageDescription.setText("您发布的" + typeName + "《" + item.getValue() + "》因 " + item.getValue_2() +
					"如有疑问您可以参考发布页面的审核标准,或直接联系客服微信:" + "demo_support,被驳回了");
			}
		} else if (item.getType_2() == 12 || item.getType_2() == 13 || item.getType_2() == 14) {
			String audioOrText = null;
			String newOrUpdate = null;
			if (item.getType_3() == 1) {
				audioOrText = "音频";
			} else if (item.getType_3() == 2) {
				audioOrText = "文本";
			}else if (item.getType_3() == 3) {
				audioOrText = "专辑";
			}
			if (item.getType_4() == 3) {
				newOrUpdate = "新增";
			} else if (item.getType_4() == 4) {
				newOrUpdate = "更新";
			}
			// Only audio entries get a cover, looked up by resource_id. Other entries are handed
			// to Glide with a null URL.
			if (item.getType_3() == 1) {
				RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(item.getResource_id())
					.subscribe(new BaseObserver(){
						@Override
						public void onSuccess(String s) {
							// If the row has since been rebound to another item, the tag differs
							// and this result is discarded.
							if (AlbumIcon.getTag(R.id.attention_album_iv) != item) {
								return;
							}
							try {
								MessageCenterAudioDetails messageCenterAudioDetails = new Gson().fromJson(s, MessageCenterAudioDetails.class);
								if (messageCenterAudioDetails.isOk()) {
									MessageCenterAudioDetails.DataBean data = messageCenterAudioDetails.getData();
									// For source_type 1 a built-in drawable is shown instead of
									// the pic URL from the response.
									if (data.getSource_type() == 1) {
										AlbumIcon.setImageResource(R.drawable.officialayerdudu);
									} else {
										GlideUtils.showNormalImage(MessageCenterAdapter.this.context, data.getPic(), AlbumIcon);
									}
								}
							} catch (Exception e) {
								// A parse failure leaves the placeholder icon set during the
								// reset.
								e.printStackTrace();
							}
						}
					});
			} else {
				GlideUtils.showNormalImage(context, null, AlbumIcon);
			}
			messageDescription.setText("您关注的播客" + newOrUpdate + "了" + audioOrText + "《" + item.getValue() + "》");
		}
		// Runs for every row, including types that set no description.
		messageCenterTime.setText(ChatTimeUtil.getDateByApi(item.getCreated_at()));
	}
}
