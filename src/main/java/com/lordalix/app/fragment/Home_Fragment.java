/*
 * Builds a home screen with two tabbed pages, HotFragment and FollowFragment, shown in a ViewPager
 * under a MagicIndicator tab strip, plus a player icon that spins while music plays. onCreateView
 * binds the layout's views, puts a shadow on the top layout, registers a local broadcast receiver
 * for play, pause and stop actions, and then wires the pager and the tab strip. The pager and the
 * tab strip both read the shared titles array and fragments list. onDestroyView unbinds the views
 * and then unregisters the receiver. Clicks on the task icon, the player icon and the search field
 * all go to onViewClicked.
 */
package com.lordalix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.SearchActivity;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DensityHelper;
import com.blankj.utilcode.util.SPUtils;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class Home_Fragment extends Fragment {

    /**
     * Set in onCreateView; unbinding it in onDestroyView clears the bound view fields and their
     * click listeners.
     */
    private Unbinder unbinder;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    /**
     * Index of the page selected once the pager is set up; 0 selects the first page, HotFragment.
     */
    private int orderType = 0;
    @BindView(R.id.homepage_renwu)
    ImageView homepageRenwu;
    @BindView(R.id.homepage_player)
    ImageView homepagePlayer;
    @BindView(R.id.meorder_magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.meorder_viewpager)
    ViewPager viewPager;
    /**
     * Parallel to titles: titles[i] labels fragments.get(i), and both adapters index them by the
     * same position, so the two must keep the same length.
     */
    private List<Fragment> fragments;
    public String[] titles;
    private CommonNavigator commonNavigator;
    /**
     * Created once with the fragment, so the object registered in onCreateView is the same one
     * unregistered in onDestroyView.
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DensityHelper.resetDensity(getActivity(), 750f);
        // With a null parent, the root element's layout attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.home_fragment, null);
        // Binding must come first, because mRelativeLayout, viewPager and magicindicator stay null
        // until this call fills them.
        unbinder = ButterKnife.bind(this, view);
        // Gives the top layout a white shadowed background; the two pt sizes are converted to
        // pixels before they are passed in.
        ShadowDrawable.setShadowDrawable(mRelativeLayout, Color.parseColor("#ffffff"),
                (int) DensityHelper.pt2px(getContext(), 35), Color.parseColor("#EAEAEAEA"), (int) DensityHelper.pt2px(getContext(), 20), 0, 0);
        initMusicReceiver();
        initTabLayoutViews();
        return view;

    }

    /**
     * Fills the shared titles and fragments, then attaches the page adapter, the tab strip and the
     * link between them.
     */
    private void initTabLayoutViews() {
        titles = new String[]{"推荐", "关注"};
        fragments = new ArrayList<>();
        HotFragment hotFragment = new HotFragment();
        FollowFragment followFragment = new FollowFragment();
        fragments.add(hotFragment);
        fragments.add(followFragment);

        // Pages are added through the child manager, so they follow this fragment's view.
        viewPager.setAdapter(new MeOrderFragmentAdapter(getChildFragmentManager()));
        // The limit equals the page count, so with two pages the page not shown stays created
        // instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());

        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MeOrderNavigatorAdapter());

        magicindicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator; taps go the other
        // way through each title's click listener.
        ViewPagerHelper.bind(magicindicator, viewPager);

        // With orderType 0, the first tab and page are selected.
        viewPager.setCurrentItem(orderType);
    }
    /**
     * getItem hands back the instances already built in fragments rather than creating new ones.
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

    /**
     * Supplies one title view per page and a single line indicator; its count must match the
     * pager's count so the tab positions line up with the pages.
     */
    private class MeOrderNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            // The text is drawn in the unselected color and clipped in the selected color as the
            // indicator passes, so during a swipe a title can show both colors.
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(titles[position]);
            clipPagerTitleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.magic_indicator_un_select_color));
            clipPagerTitleView.setClipColor(ContextCompat.getColor(getActivity(), R.color.magic_indicator_selected_color));
            clipPagerTitleView.setTextSize(DensityHelper.pt2px(getContext(), 37));
            // Each lambda keeps its own final position, so tapping the title at index 1 selects
            // page 1.
            clipPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(position));
            return clipPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY uses the fixed line width set below rather than the title's width, so
            // the line is 43 pt wide under every tab.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(DensityHelper.pt2px(getContext(), 6));
            indicator.setLineWidth(DensityHelper.pt2px(getContext(), 43));
            indicator.setRoundRadius(DensityHelper.pt2px(getContext(), 2));

            // The start edge accelerates and the end edge decelerates with factor 2.0, so the line
            // stretches and shrinks while it moves between tabs.
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(ContextCompat.getColor(context, R.color.magic_indicator_selected_color));
            return indicator;
        }
    }

    /**
     * Only broadcasts sent through the local manager with one of these three action strings reach
     * the receiver.
     */
    private void initMusicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_STATUS_MUSIC_PLAY");
        filter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        filter.addAction("ACTION_STATUS_MUSIC_STOP");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMusicReceiver, filter);
    }

    /**
     * Changes homepagePlayer's icon and animation for the three player actions; any other action
     * matches no case and does nothing.
     */
    class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a null String throws NullPointerException, so a null action returns
            // early.
            if (action == null) return;
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":
                    // unbind sets homepagePlayer to null, so each branch checks it before use.
                    if (homepagePlayer != null) {
                        homepagePlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        // Turns the icon about its own center, 0.5 of its width and height, one
                        // full turn every 2000 ms at a steady speed, repeating until cleared.
                        Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnim.setInterpolator(new LinearInterpolator());
                        rotateAnim.setDuration(2000);
                        rotateAnim.setRepeatCount(Animation.INFINITE);
                        // The infinite repeat ends only through clearAnimation in the pause and
                        // stop branches.
                        homepagePlayer.setAnimation(rotateAnim);
                        homepagePlayer.startAnimation(rotateAnim);
                    }
                    break;
                // Pause and stop are handled the same way: stop the spin and restore the still
                // icon.
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (homepagePlayer != null) {
                        homepagePlayer.clearAnimation();
                        homepagePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    if (homepagePlayer != null) {
                        homepagePlayer.clearAnimation();
                        homepagePlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        /*
         *  反注册广播接收者
         * */
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMusicReceiver);
        super.onDestroyView();
    }

    /**
     * One handler serves three views, told apart by view id.
     */
    @OnClick({R.id.homepage_renwu, R.id.homepage_player,R.id.homefragemnt_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_renwu:
                CommonTools.showToast(getContext(), "爱心系统研发中");
                break;
            case R.id.homepage_player:
                // The player opens if either stored "id" or "audit_id" is non-empty;
                // TextUtils.isEmpty treats null and "" alike, so when both are missing or empty a
                // toast is shown instead.
                SPUtils spUtils = SPUtils.getInstance();
                String id = spUtils.getString("id");
                String audit_id = spUtils.getString("audit_id");
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(audit_id)) {
                    CommonTools.showToast(getContext(), "当前播放列表中没有故事音频");
                    return;
                }
                startActivity(PlayerActivity.getPlayIntent(getContext()));
                break;
            case R.id.homefragemnt_et:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }
}
