/*
 * Shows two swipeable pages, a recommended-text fragment and a classification fragment, in a
 * ViewPager tied to a MagicIndicator tab strip. It also shows a player button that spins while
 * music plays and opens the player when tapped. onCreate binds views, gives the header a shadow
 * and sets the player icon from MusicService.musicStatus. It then registers a local broadcast
 * receiver that keeps the icon in step with later play, pause and stop events, builds the pager,
 * and shows a two-step highlight guide unless a stored preference marks it as seen. onDestroy
 * undoes the registration, the static instance and the view bindings in that order.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
import com.lordalix.app.fragment.textrecord.ClassifyFragment;
import com.lordalix.app.fragment.textrecord.TextrecommendedFragment;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.record.callback.Callback_TextRecord;
import com.lordalix.app.record.presenter.TextRecordPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.StatusBarUtil;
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

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;

public class TextRecordActivity extends BaseMvpActivity<TextRecordActivity, TextRecordPresenter> implements Callback_TextRecord.getMain {

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.meorder_magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.meorder_viewpager)
    ViewPager viewPager;
    @BindView(R.id.homepage_player)
    ImageView ivPlayer;

    /**
     * Page list built in initViews: index 0 is the recommended page and index 1 the classify page.
     * Both adapters read its size, so the tab count and the page count always match.
     */
    private List<Fragment> fragments;
    private Unbinder unbinder;
    /**
     * Tab labels indexed in step with fragments and read by both getTitleView and getPageTitle, so
     * its length must equal fragments.size().
     */
    public String[] titles;
    /**
     * Page selected when the pager is first set up; 0 opens the first tab.
     */
    private int orderType = 0;
    /**
     * Created with the activity so that one instance is registered in initMusicReceiver and
     * unregistered in onDestroy.
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();
    private CommonNavigator commonNavigator;
    private TextRecordPresenter textRecordPresenter;
    // 高亮引导层
    private HighLight mHightLight;
    /**
     * Preference store holding the guide-seen flag; assigned in onCreate before the guide's click
     * callback can write to it.
     */
    private SPUtils mInstance;

    @Override
    public TextRecordPresenter initPresenter() {
        // Keeps its own reference to the presenter as well as returning it to the base class.
        textRecordPresenter = new TextRecordPresenter(this);
        return textRecordPresenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textrecord);
        unbinder = ButterKnife.bind(this);
        // Gives the header layout a white background with a light shadow; the two pt sizes are
        // converted to pixels for the current screen.
        ShadowDrawable.setShadowDrawable(mRelativeLayout,
                Color.parseColor("#ffffff"),
                (int) DensityHelper.pt2px(this, 35),
                Color.parseColor("#EAEAEAEA"),
                (int) DensityHelper.pt2px(this, 20), 0, 0);

        // The starting icon comes from the service's static status because the receiver only
        // reacts to changes broadcast after it is registered. When playing, the icon spins
        // endlessly about its centre, one turn every 2 seconds at constant speed.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            ivPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            RotateAnimation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setDuration(2000);
            mAnimation.setRepeatCount(-1);//-1表示设置动画的重复次数
            ivPlayer.setAnimation(mAnimation);
            ivPlayer.startAnimation(mAnimation);
        } else {
            ivPlayer.setImageResource(R.mipmap.bofangqi);
        }

        //初始化广播监听方法
        initMusicReceiver();

        initViews();
        // Publishes this activity through the static field; onDestroy clears it only while it
        // still points here, so a newer instance is not wiped.
        instance = this;
        // 新手引导
        mInstance = SPUtils.getInstance();
        // The guide shows unless the stored value equals the key string itself, which is exactly
        // what the click callback writes, so any other or missing value shows it.
        if (!TextUtils.equals("USER_GUIDE_V1_3", mInstance.getString("USER_GUIDE_V1_3"))) {
            showNextTipViewOnCreated();
        }
    }

    /**
     * Builds a two-step guide overlay. Steps are added only in the layout callback, so their
     * positions come from views that have already been measured. autoRemove(false) with enableNext
     * keeps the overlay up between steps, and each click moves it on through next().
     */
    public void showNextTipViewOnCreated() {
        final TextRecordActivity activity = this;
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .maskColor(ContextCompat.getColor(activity, R.color.halflucency_dark))
                .setOnLayoutCallback(() -> {
                    // First tip, anchored to the tab strip: its layout sits 5pt from the right and
                    // 10pt below the strip's bottom edge.
                    mHightLight.addHighLight(magicindicator, R.layout.user_guide_version1_3, new OnBaseCallback() {

                        @Override
                        public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.rightMargin = DensityHelper.pt2px(activity, 5);
                            marginInfo.topMargin = rectF.top + rectF.height() + DensityHelper.pt2px(activity, 10);
                        }
                    }, new BaseLightShape(DensityHelper.pt2px(activity, 375), StatusBarUtil.getStatusBarHeight(activity) + DensityHelper.pt2px(activity, 110)) {

                        @Override
                        protected void resetRectF4Shape(RectF rectF, float extraWidth, float extraHeight) {
                            // Moves the rectangle's top-left corner to the given offsets while
                            // keeping its width and height.
                            rectF.offsetTo(extraWidth, extraHeight);
                        }

                        @Override
                        protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
                            // Draws the highlight rectangle into the overlay bitmap; a positive
                            // blurRadius from the base shape adds a solid-edged blur around it.
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setDither(true);
                            paint.setAntiAlias(true);
                            if (blurRadius > 0) {
                                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                            }
                            canvas.drawRect(viewPosInfo.rectF, paint);
                        }
                    });
                    // Second tip, also anchored to the tab strip, placed 150pt from the right and
                    // 300pt below the strip.
                    mHightLight.addHighLight(magicindicator, R.layout.user_guide_version1_4, new OnBaseCallback() {

                        @Override
                        public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.rightMargin = DensityHelper.pt2px(activity, 150);
                            marginInfo.topMargin = rectF.top + rectF.height() + DensityHelper.pt2px(activity, 300);
                        }
                    }, new BaseLightShape(0, StatusBarUtil.getStatusBarHeight(activity) + DensityHelper.pt2px(activity, 300)) {

                        @Override
                        protected void resetRectF4Shape(RectF rectF, float extraWidth, float extraHeight) {
                            // Shifts the rectangle sideways so its left edge lands on extraWidth
                            // without changing its width, then gives it a fixed 200pt height
                            // starting at extraHeight. Example: left 20 and right 120 with
                            // extraWidth 0 give right 100 and left 0.
                            rectF.right += extraWidth - rectF.left;
                            rectF.left = extraWidth;
                            rectF.top = extraHeight;
                            rectF.bottom = rectF.top + DensityHelper.pt2px(activity, 200);
                        }

                        @Override
                        protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setDither(true);
                            paint.setAntiAlias(true);
                            if (blurRadius > 0) {
                                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                            }
                            canvas.drawRect(viewPosInfo.rectF, paint);
                        }
                    });
                    // Shows the overlay only after both steps are registered.
                    mHightLight.show();
                }).setClickCallback(() -> {
                    // Each click writes the seen flag before advancing, so the guide counts as
                    // seen even if the user leaves after the first step.
                    mInstance.put("USER_GUIDE_V1_3", "USER_GUIDE_V1_3");
                    mHightLight.next();
                });
    }

    // 音频播放状态的广播
    private void initMusicReceiver() {
        //音频状态广播过滤器设置
        IntentFilter musicFilter = new IntentFilter();
        // Only these three actions reach the receiver, and they must match the cases in
        // MusicReceiver.onReceive. Registration is local, so only broadcasts sent through
        // LocalBroadcastManager in this process are delivered.
        musicFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        musicFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        musicFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        //注册进入本地广播
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, musicFilter);
    }

    private void initViews() {
        // Titles and fragments are filled before either adapter is attached, because both adapters
        // read them right away.
        titles = new String[]{getString(R.string.wenben_tuijian), getString(R.string.fenlei)};
        fragments = new ArrayList<>();
        fragments.add(TextrecommendedFragment.newInstance());
        fragments.add(ClassifyFragment.newInstance());

        MeOrderFragmentAdapter adapter = new MeOrderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps both pages alive off-screen, so switching tabs does not rebuild either page's
        // view.
        viewPager.setOffscreenPageLimit(fragments.size());

        //   -------------MagicIndicator初始化------------
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MeOrderNavigatorAdapter());
        magicindicator.setNavigator(commonNavigator);
        // Links indicator and pager scrolling first, so the setCurrentItem call after it also
        // moves the indicator to the same page.
        ViewPagerHelper.bind(magicindicator, viewPager);
        viewPager.setCurrentItem(orderType);
    }

    // MagicIndicator  --数据适配器
    private class MeOrderNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(titles[index]);
            clipPagerTitleView.setTextColor(ContextCompat.getColor(TextRecordActivity.this, R.color.magic_indicator_un_select_color));
            clipPagerTitleView.setClipColor(ContextCompat.getColor(TextRecordActivity.this, R.color.magic_indicator_selected_color));
            clipPagerTitleView.setTextSize(DensityHelper.pt2px(TextRecordActivity.this, 37));
            clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            return clipPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 43pt width set below instead of matching
            // the title's width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(DensityHelper.pt2px(TextRecordActivity.this, 6));
            indicator.setLineWidth(DensityHelper.pt2px(TextRecordActivity.this, 43));
            indicator.setRoundRadius(DensityHelper.pt2px(TextRecordActivity.this, 2));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(ContextCompat.getColor(context, R.color.magic_indicator_selected_color));
            return indicator;
        }
    }

    // MagicIndicator -- ViewPager 的适配器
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
            // Returns the instance created in initViews rather than a new one;
            // FragmentPagerAdapter asks for it only when the fragment manager holds no fragment
            // for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Points at the live activity between onCreate and onDestroy.
     */
    public static TextRecordActivity instance;


    /**
     * Single handler for the three click targets wired by the binding class; it chooses its action
     * by view id.
     */
    @OnClick({R.id.homepage_player, R.id.homepage_renwu, R.id.homefragemnt_et})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_player:
                SPUtils instance = SPUtils.getInstance();
                String id = instance.getString("id");
                String audit_id = instance.getString("audit_id");
                // The player opens only when the stored id or audit_id is non-empty; with both
                // empty, a toast is shown and the method returns.
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(audit_id)) {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                    return;
                }
                startActivity(PlayerActivity.getPlayIntent(this));
                break;
            //返回
            case R.id.homepage_renwu:
                finish();
                break;
            //搜索录音
            case R.id.homefragemnt_et:
                startActivity(SearchActivity.getIntent(this, "1"));
                break;
            default:
                break;
        }
    }

    class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is dropped first, because a switch on a null String throws
            // NullPointerException.
            if (intent.getAction() == null) return;
            switch (intent.getAction()) {
                //音乐播放
                case "ACTION_STATUS_MUSIC_PLAY":
                    // Guarded because unbind sets ivPlayer to null.
                    if (ivPlayer != null) {
                        ivPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        mAnimation.setInterpolator(new LinearInterpolator());
                        mAnimation.setDuration(2000);
                        mAnimation.setRepeatCount(-1);//-1表示设置动画的重复次数
                        ivPlayer.setAnimation(mAnimation);
                        ivPlayer.startAnimation(mAnimation);
                    }
                    break;
                //音乐暂停
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (ivPlayer != null) {
                        // Pause and stop both end the spin and show the still icon.
                        ivPlayer.clearAnimation();
                        ivPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                //音乐停止
                case "ACTION_STATUS_MUSIC_STOP":
                    if (ivPlayer != null) {
                        ivPlayer.clearAnimation();
                        ivPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish slides the screen down, including the one started by the homepage_renwu
        // click.
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before unbinding, so no broadcast handling runs after the view fields are
        // cleared.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        if (instance == this) {
            instance = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void getPresenter(String demand) {

    }
}
