/*
 * Shows a list of message-centre entries, passed in as an Intent extra, on two swipeable pages
 * with a tab strip above them. Callers build the Intent with getIntent. onCreate then binds the
 * views, reads the extra and calls initViews in that order, because initViews iterates the list
 * and writes to the bound views. The first page receives every entry, and the second page receives
 * only the entries whose type_4 is 2. The indicator adapter and the fragment adapter both read the
 * same titles and fragments lists, so tab i and page i always match.
 */
package com.lordalix.app.messagecenter;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.messagecenter.fragment.MessageCommentAndReplyReceiver;
import com.lordalix.app.messagecenter.fragment.MessageCommentAndReplySend;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MessageCommentAndReplyActivity extends BaseActivity {

	/**
	 * Extra key under which getIntent stores the list and initGetExtras reads it back.
	 */
	public static final String MESSAGECENTER_COMMENTANDREPLY_DATA = "MESSAGECENTER_COMMENTANDREPLY_DATA";

	private CommonNavigator commonNavigator;
	/**
	 * Index of the page selected at start; 0 is the receiver page, the first one added to
	 * fragments.
	 */
	private int orderType = 0;
	/**
	 * Tab labels, indexed the same way as fragments: 0 is the receiver page and 1 is the sent
	 * page.
	 */
	public String[] titles;
	private List<Fragment> fragments;
	/**
	 * Holds every entry and starts empty; initGetExtras replaces it with the list from the Intent.
	 */
	private List<MessageCenterBean.DataBean> messageComemetAndReplyDatas = new ArrayList<>();
	/**
	 * Subset of the incoming entries with type_4 == 2, filled in initViews.
	 */
	private List<MessageCenterBean.DataBean> sendConAndReplyDatas = new ArrayList<>();

	/**
	 * Builds the Intent that starts this screen. The list is cast to ArrayList, so the caller must
	 * pass an ArrayList of Parcelable beans, or the call fails with a ClassCastException.
	 */
	public static Intent getIntent(Context mContext, List<MessageCenterBean.DataBean> messageComemetAndReplyDatas){
		Intent intent = new Intent(mContext, MessageCommentAndReplyActivity.class);
		intent.putParcelableArrayListExtra(MESSAGECENTER_COMMENTANDREPLY_DATA, (ArrayList) messageComemetAndReplyDatas);
		return intent;
	}

	@BindView(R.id.meorder_magicindicator)
	MagicIndicator magicindicator;
	@BindView(R.id.meorder_viewpager)
	ViewPager viewPager;
	@BindView(R.id.iv_back)
	ImageView back;
	@BindView(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_comment_andreply);
		ButterKnife.bind(this);
		initGetExtras();
		initViews();
	}

	/**
	 * Must run before initViews, which reads messageComemetAndReplyDatas.
	 */
	private void initGetExtras() {
		Intent intent = getIntent();
		if (EmptyUtils.isNotEmpty(intent)) {
			// Replaces the default empty list with the one stored by getIntent under the same key.
			messageComemetAndReplyDatas = intent.getParcelableArrayListExtra(MESSAGECENTER_COMMENTANDREPLY_DATA);
		}
	}

	private void initViews() {
		title.setText("消息中心");

		titles = new String[]{
				getString(R.string.messagecenter_receiver),
				getString(R.string.messagecenter_send)
		};

		// Entries with type_4 == 2 go to the "sent" page as well
		for (int i = 0 ; i < messageComemetAndReplyDatas.size() ; i++) {
			if (messageComemetAndReplyDatas.get(i).getType_4() == 2){
				sendConAndReplyDatas.add(messageComemetAndReplyDatas.get(i));
			}
		}

		// Fragment order here sets the page order and must stay aligned with titles.
		fragments = new ArrayList<>();
		fragments.add(MessageCommentAndReplyReceiver.instance(messageComemetAndReplyDatas));
		fragments.add(MessageCommentAndReplySend.instance(sendConAndReplyDatas));

		viewPager.setAdapter(new MeOrderFragmentAdapter(getSupportFragmentManager()));
		// With a limit equal to the page count (2), both fragments stay alive while the user
		// swipes between them.
		viewPager.setOffscreenPageLimit(fragments.size());

		commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the tabs evenly across the indicator width instead of sizing them to
		// their text.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new MeOrderNavigatorAdapter());
		magicindicator.setNavigator(commonNavigator);
		// Links the indicator to the pager, so page scrolls move the line and the clip colouring
		// of the titles.
		ViewPagerHelper.bind(magicindicator, viewPager);
		// Runs after the indicator is bound, so the tab strip reflects the starting page.
		viewPager.setCurrentItem(orderType);
	}

	/**
	 * Only iv_back is bound to this handler, through the view binding, so the id check always
	 * matches.
	 */
	@OnClick(R.id.iv_back)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.iv_back){
			finish();
		}
	}

	/**
	 * Builds the tab strip: one clip-coloured title per fragment and one line indicator under the
	 * selected title.
	 */
	private class MeOrderNavigatorAdapter extends CommonNavigatorAdapter {

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public IPagerTitleView getTitleView(Context context, final int index) {
			// ClipPagerTitleView draws its text in the unselected colour and repaints the part
			// covered by the selection in the clip colour during scrolling.
			ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
			simplePagerTitleView.setText(titles[index]);
			simplePagerTitleView.setTextColor(ContextCompat.getColor(MessageCommentAndReplyActivity.this, R.color.magic_indicator_un_select_color));
			simplePagerTitleView.setClipColor(ContextCompat.getColor(MessageCommentAndReplyActivity.this, R.color.magic_indicator_selected_color));
			// Converts the size 37 in pt to pixels through DensityHelper, so the title size
			// follows the screen density.
			simplePagerTitleView.setTextSize(DensityHelper.pt2px(MessageCommentAndReplyActivity.this, 37));
			simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// index is final and is captured per tab, so each title opens its own page.
					viewPager.setCurrentItem(index);
				}
			});

			return simplePagerTitleView;
		}

		@Override
		public IPagerIndicator getIndicator(Context context) {
			// The indicator is a 2dp-high line with 1dp rounded ends, drawn in the primary colour.
			// Its start accelerates and its end decelerates while it slides between tabs.
			LinePagerIndicator indicator = new LinePagerIndicator(context);
			indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
			indicator.setLineHeight(UIUtil.dip2px(context, 2));
			indicator.setRoundRadius(UIUtil.dip2px(context, 1));
			indicator.setXOffset(UIUtil.dip2px(context, 20));
			indicator.setStartInterpolator(new AccelerateInterpolator());
			indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
			indicator.setColors(ContextCompat.getColor(context, R.color.primary_color));
			return indicator;
		}
	}

	/**
	 * Serves the fragments built in initViews. It never creates new ones, so getItem returns the
	 * same two instances each time.
	 */
	private class MeOrderFragmentAdapter extends FragmentPagerAdapter {

		public MeOrderFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
