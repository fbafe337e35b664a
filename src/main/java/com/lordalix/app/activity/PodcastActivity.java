/*
 * Shows a user's podcast profile for the user id passed in the launching intent. The page has a
 * header with avatar, name, description and follow/fan counts, a pager with an audio tab and an
 * album tab, and one action button that follows, unfollows or opens profile editing. Setup runs
 * from onCreate or onNewIntent through getExtraIntent into initViews, which builds the pager and
 * starts background requests on FollowCancelPresenter. The presenter answers through the
 * Callback_Podcast methods, which parse the JSON with gson and update the views and the flag
 * field. An AppBarLayout offset listener swaps the toolbar title and back icon as the header
 * collapses and expands.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.fragment.PodcastAlbumFragment;
import com.lordalix.app.fragment.PodcastAudioFragment;
import com.lordalix.app.podcast.bean.CancelPodcastBean;
import com.lordalix.app.podcast.bean.FollowPodcastBean;
import com.lordalix.app.podcast.bean.RelationBean;
import com.lordalix.app.podcast.bean.UserBean;
import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.presenter.FollowCancelPresenter;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//播客详情页面
public class PodcastActivity extends BaseMvpActivity<PodcastActivity, FollowCancelPresenter> implements Callback_Podcast.getFollowCancelMian, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.toolbar_setpod_cast)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.podcastName)
    TextView podcastName;
    @BindView(R.id.podcastMeassage)
    TextView podcastMeassage;
    @BindView(R.id.podcastFollow)
    TextView podcastFollow;
    @BindView(R.id.podcastFans)
    TextView podcastFans;
    /**
     * The single action button; onViewClicked reads its text to tell the edit-profile case from
     * the follow case, and flag picks follow or unfollow.
     */
    @BindView(R.id.podcastCb)
    TextView podcastCb;
    @BindView(R.id.podcastTab)
    MagicIndicator podcastTab;
    @BindView(R.id.podcastVp)
    ViewPager podcastVp;
    @BindView(R.id.podcastFollowTv)
    TextView podcastFollowTv;
    @BindView(R.id.podcastFollowFans)
    TextView podcastFollowFans;
    @BindView(R.id.toolbar_setpod_casttv_title)
    TextView title;//收缩标题
    /**
     * Avatar as loaded, with no rounding; podcastSd2 below shows the same picture with rounded
     * corners.
     */
    @BindView(R.id.podcastSd)
    ImageView podcastSd;
    @BindView(R.id.podcastSd2)
    ImageView podcastSd2;
    /**
     * Id of the profile being shown, read from the intent extra; when it is null or empty, the
     * profile, relation and list requests are skipped.
     */
    private String mParamUserId;
    /**
     * Extra key written by getIntent and read back by getExtraIntent.
     */
    private static final String PARAM_USER_ID = "PARAM_USER_ID";
    private Unbinder unbinder;
    private List<Fragment> fragmentList;
    private List<String> tabList;
    private FollowCancelPresenter followCancelPresenter;
    /**
     * True while the logged-in user follows the shown user. Set by the relation, follow and cancel
     * callbacks and cleared on the logged-out path, it decides whether a button click unfollows or
     * follows.
     */
    private boolean flag = false;
    /**
     * token and userid come from the "login" preferences; an empty string means nobody is logged
     * in.
     */
    private String token;
    private String userid;
    /**
     * Created in initViews and used by every presenter callback to parse the response.
     */
    private Gson gson;
    /**
     * Nickname from the last profile response, shown as the toolbar title once the header is fully
     * collapsed.
     */
    private String postName;// 昵称
    /**
     * Header states tracked in state, so that onOffsetChanged changes the title and icon on state
     * changes rather than on every offset.
     */
    private final int EXPANDEN = 1;//展开状态
    private final int COLLAPSED = 2;//折叠状态
    private final int INTERNEDIATE = 3;//中间状态
    private int state = EXPANDEN;//当前状态


    /**
     * Builds the launching intent with the profile id stored under PARAM_USER_ID, the key
     * getExtraIntent reads.
     */
    public static Intent getIntent(Context context, String paramUserId) {
        Intent intent = new Intent(context, PodcastActivity.class);
        intent.putExtra(PARAM_USER_ID, paramUserId);
        return intent;
    }

    /**
     * The layout must be set and ButterKnife bound before getExtraIntent, because initViews uses
     * the bound views. EventBus registration is undone in onDestroy.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast);
        //1 注册EventBus
        EventBus.getDefault().register(this);
        //2 初始化butterknife
        unbinder = ButterKnife.bind(this);
        getExtraIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reruns the whole setup with the new intent's user id, so an existing instance can switch
        // to another profile.
        super.onNewIntent(intent);
        getExtraIntent(intent);
    }

    /**
     * The login state is read first and the profile id second; both must be set before initViews,
     * which builds fragments and requests from them.
     */
    private void getExtraIntent(Intent intent) {
        getLoginUserIdAndToken();
        mParamUserId = intent.getStringExtra(PARAM_USER_ID);
        initViews();
    }

    private void initViews() {
        SharedPreferences pref = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = pref.getString("token", "");
        userid = pref.getString("userid", "");
        fragmentList = new ArrayList<>();
        // The audio fragment gets "1" when viewing one's own profile and "0" otherwise.
        // TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(userid, mParamUserId)) {//如果登录用户id等于传来的用户id,则传自己
            fragmentList.add(PodcastAudioFragment.newInstance("1", mParamUserId));
        } else {//否则传别人
            fragmentList.add(PodcastAudioFragment.newInstance("0", mParamUserId));
        }
        fragmentList.add(PodcastAlbumFragment.newInstance(mParamUserId));
        tabList = new ArrayList<>();
        tabList.add("音频");
        tabList.add("专辑");
        // The adapter and the tab navigator both index fragmentList and tabList, so both lists
        // must be filled before these calls.
        podcastVp.setAdapter(new MeOrderFragmentAdapter(getSupportFragmentManager()));
        // With two pages this is 2, so both tabs stay alive when switching between them.
        podcastVp.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MeOrderNavigatorAdapter());
        podcastTab.setNavigator(navigator);
        // Ties the indicator's scroll and selection to the pager, so swiping and tab clicks stay
        // in step.
        ViewPagerHelper.bind(podcastTab, podcastVp);
        podcastVp.setCurrentItem(0);
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Sends every header offset change to onOffsetChanged below.
        appBarLayout.addOnOffsetChangedListener(this);
        // Starts the profile request; its result arrives in getUserMessagePresenter.
        getUserInfoByUserId();
        gson = new Gson();
        // When logged out, the button is styled as "follow"; a click then opens the login screen
        // because the token is empty.
        if (TextUtils.isEmpty(userid)) {//userid为空时，则是没有登陆，按关注处理
            podcastCb.setBackground(getResources().getDrawable(R.drawable.player_tv_border));
            podcastCb.setTextColor(getResources().getColor(R.color.pagebtn));
            podcastCb.setText("加关注");
            flag = false;
        } else {
            if (TextUtils.equals(userid, mParamUserId)) {//判断是否是自己
                // Own profile: the button becomes the edit-profile entry, and onViewClicked
                // detects this exact text.
                podcastCb.setText("编辑资料");
            } else {
                podcastCb.setText("加关注");
                if (EmptyUtils.isNotEmpty(mParamUserId)) {
                    // The relation query runs on a background thread; getPodcastRelationPresenter
                    // then sets flag and the button style from the answer.
                    new Thread(() -> followCancelPresenter.getFollowRelationUrl(userid, mParamUserId)).start();
                }
            }
        }
    }

    /**
     * 获取登录用户的id和token
     */
    private void getLoginUserIdAndToken() {
        // Reads the same two preference keys that initViews reads again; the empty defaults mean
        // logged out.
        SharedPreferences pref = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = pref.getString("token", "");
        userid = pref.getString("userid", "");
    }

    private void getUserInfoByUserId() {//获取用户信息
        // Fetches the profile on a background thread. Also called after a follow or unfollow
        // succeeds, so the fan count is reloaded.
        if (EmptyUtils.isNotEmpty(mParamUserId)) {
            new Thread(() -> followCancelPresenter.getUserDataUrl(mParamUserId)).start();
        }
    }

    @Override
    public FollowCancelPresenter initPresenter() {
        // Keeps the presenter in a field as well as returning it, because the request threads
        // started in this class call it through that field.
        followCancelPresenter = new FollowCancelPresenter(this);
        return followCancelPresenter;
    }

    @OnClick({R.id.podcastCb, R.id.podcastFollow, R.id.podcastFans, R.id.podcastFollowTv, R.id.podcastFollowFans})
    public void onViewClicked(View view) {
        // All five bound click targets land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.podcastCb:
                // flag true means already following: a logged-in user unfollows, while a user
                // without a token gets the login screen sliding down.
                if (flag) {
                    if (token.isEmpty()) {
                        startActivity(new Intent(PodcastActivity.this, LoginActivity.class));
                        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                    } else {
                        new Thread(() -> followCancelPresenter.getCancelFollowUrl(token, userid, mParamUserId)).start();//取消关注请求
                    }
                } else {
                    if (token.isEmpty()) {
                        startActivity(new Intent(PodcastActivity.this, LoginActivity.class));
                        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                    } else {
                        // Own profile is recognised by the button text set in initViews, so
                        // changing that text also changes this branch.
                        if (TextUtils.equals("编辑资料", podcastCb.getText().toString())) {
                            startActivity(new Intent(this, UpdatePersonInformationActivity.class));
                        } else {
                            new Thread(() -> {
                                // The follow request body is built on the worker thread, e.g.
                                // {"user_id":"12","follow_user_id":"34"}, and sent with the
                                // "user.follow" method name and the token.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("user_id", userid);
                                    jsonObject.put("follow_user_id", mParamUserId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                followCancelPresenter.getPodcastFollowUrl("user.follow", token, jsonObject.toString());
                            }).start();
                        }
                    }
                }
                break;
            // Both the count and its label open the follow list of the shown user, not of the
            // logged-in one.
            case R.id.podcastFollow:
            case R.id.podcastFollowTv://关注列表
                if (EmptyUtils.isNotEmpty(mParamUserId)) {
                    startActivity(FollowActivity.getIntent(this, mParamUserId));
                }
                break;
            // Both the fan count and its label open the fan list of the shown user.
            case R.id.podcastFans:
            case R.id.podcastFollowFans://粉丝列表
                if (EmptyUtils.isNotEmpty(mParamUserId)) {
                    startActivity(FansActivity.getIntent(this, mParamUserId));
                }
                break;
        }
    }

    @Override
    public void getPodcastFollowPresenter(String data) {
        try {
            // Only ok true with msg "ok" changes the UI. ok true with another message changes
            // nothing, ok false is logged, and any parse or view exception is printed.
            FollowPodcastBean read_today = gson.fromJson(data, FollowPodcastBean.class);
            boolean ok = read_today.isOk();
            String msg = read_today.getMsg();
            if (ok) {
                if (msg.equals("ok")) {
                    // Tells other subscribers that follow data changed so they can reload.
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                    podcastCb.setText("已关注");
                    podcastCb.setBackground(getResources().getDrawable(R.drawable.podcast_cb));
                    podcastCb.setTextColor(getResources().getColor(R.color.search_tv2));
                    flag = true;
                    // Reloads the profile so the fan count includes the new follower.
                    getUserInfoByUserId();
                }
            } else {
                LogUtils.d("follow", read_today.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPodcastCancelPresenter(String data) {
        try {
            // Mirror of the follow callback: a successful cancel restores the "follow" style,
            // clears flag and reloads the counts.
            CancelPodcastBean read_today = gson.fromJson(data, CancelPodcastBean.class);
            boolean ok = read_today.isOk();
            String msg = read_today.getMsg();
            if (ok) {
                if (msg.equals("ok")) {
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                    podcastCb.setBackground(getResources().getDrawable(R.drawable.player_tv_border));
                    podcastCb.setTextColor(getResources().getColor(R.color.pagebtn));
                    podcastCb.setText("加关注");
                    flag = false;
                    getUserInfoByUserId();
                }
            } else {
                LogUtils.d("follow", read_today.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPodcastRelationPresenter(String data) {
        try {
            RelationBean read_today = gson.fromJson(data, RelationBean.class);
            // Only an ok response changes the button; the data's follow value picks the "followed"
            // or "follow" look and sets flag to match.
            if (read_today.isOk()) {//ok为true时根据关注状态设置按钮
                if (read_today.getData().isFollow()) {
                    podcastCb.setText("已关注");
                    flag = true;
                    podcastCb.setBackground(getResources().getDrawable(R.drawable.podcast_cb));
                    podcastCb.setTextColor(getResources().getColor(R.color.search_tv2));
                } else {
                    podcastCb.setBackground(getResources().getDrawable(R.drawable.player_tv_border));
                    podcastCb.setTextColor(getResources().getColor(R.color.pagebtn));
                    podcastCb.setText("加关注");
                    flag = false;
                }
            } else {
                LogUtils.d("relation", read_today.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserMessagePresenter(String data) {
        try {
            // An empty response is ignored and leaves the header as it was.
            if (EmptyUtils.isNotEmpty(data)) {
                UserBean read_today = gson.fromJson(data, UserBean.class);
                if (read_today.isOk()) {
                    UserBean.DataBean dataBean = read_today.getData();
                    // Only the nickname is guarded by this check. The lines below also read
                    // dataBean, and any exception there is caught at the end of the method.
                    if (EmptyUtils.isNotEmpty(dataBean)) {
                        //昵称
                        postName = dataBean.getName();
                    }
                    //头像
                    String pic = dataBean.getPic();
                    if (!TextUtils.isEmpty(pic)) {
                        // skipMemoryCache plus DiskCacheStrategy.RESOURCE keeps the decoded,
                        // transformed image on disk only, so each load bypasses the memory cache.
                        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(this).load(pic).apply(requestOptions).into(podcastSd);
                        // The second image uses 10px rounded corners with centerCrop, and shows
                        // headicon_circle while loading and on failure.
                        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10)).placeholder(R.drawable.headicon_circle).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.headicon_circle);
                        Glide.with(this).load(pic).apply(options).into(podcastSd2);
                    }
                    podcastName.setText(dataBean.getName());
                    podcastMeassage.setText(dataBean.getDescription());
                    // The counts are numbers, so String.valueOf makes text of them; passing an int
                    // straight to setText would be read as a resource id.
                    podcastFollow.setText(String.valueOf(dataBean.getFollows_count()));
                    podcastFans.setText(String.valueOf(dataBean.getFans_count()));
                } else {
                    LogUtils.d("usermessage", read_today.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and turns negative as the header scrolls up. With a
        // total range of 300, -300 is collapsed and -150 is in between.
        if (i == 0) {//完全展开
            title.setText("");
            if (state != EXPANDEN) {
                state = EXPANDEN;
                //修改状态标记为展开
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {//完全折叠
            // On collapse, the nickname becomes the title if it is known, and the dark back icon
            // is set.
            if (state != COLLAPSED) {
                if (!TextUtils.isEmpty(postName)) {
                    title.setText(postName);//设置标题为昵称
                }
                setShowToolBarContent(true);//切换导航图标
                state = COLLAPSED;
                //修改状态标记为折叠
            }
        } else {//中间状态
            // The state only becomes INTERNEDIATE when coming from COLLAPSED. From EXPANDEN it
            // stays EXPANDEN, so the title clear and icon swap run again on each in-between
            // offset.
            if (state != INTERNEDIATE) {
                title.setText("");
                setShowToolBarContent(false);
                if (state == COLLAPSED) {
                    state = INTERNEDIATE;
                    //修改状态标记为中间
                }
            }
        }
    }

    /**
     * true sets icon_back, used when collapsed; false sets icon_back_white_social, used while the
     * header is partly or fully shown.
     */
    private void setShowToolBarContent(boolean isNeedShow) {
        if (isNeedShow) {
            mToolbar.setNavigationIcon(R.drawable.icon_back);
        } else {
            mToolbar.setNavigationIcon(R.drawable.icon_back_white_social);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter event) {

    }

    /**
     * Serves fragments and titles by position from fragmentList and tabList; FragmentPagerAdapter
     * keeps every fragment it creates in the manager.
     */
    private class MeOrderFragmentAdapter extends FragmentPagerAdapter {

        public MeOrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Builds the tab strip with one clipping title per fragment; a click on a title selects the
     * matching pager page.
     */
    private class MeOrderNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(tabList.get(index));
            // The title is drawn in the unselected colour, and the clip colour fills the part
            // under the selection as the pager scrolls.
            clipPagerTitleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.magic_indicator_un_select_color));
            clipPagerTitleView.setClipColor(ContextCompat.getColor(getApplicationContext(), R.color.magic_indicator_selected_color));
            // 32pt converted to pixels by DensityHelper.
            clipPagerTitleView.setTextSize(DensityHelper.pt2px(getApplicationContext(), 32));
            clipPagerTitleView.setOnClickListener(v -> podcastVp.setCurrentItem(index));
            return clipPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // MODE_EXACTLY draws the line at the fixed width set below (20pt by 5pt, 2pt radius)
            // instead of the tab width. The accelerate and decelerate interpolators make the line
            // stretch and then shrink while moving.
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineHeight(DensityHelper.pt2px(getApplicationContext(), 5));
            linePagerIndicator.setLineWidth(DensityHelper.pt2px(getApplicationContext(), 20));
            linePagerIndicator.setRoundRadius(DensityHelper.pt2px(getApplicationContext(), 2));
            linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
            linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.magic_indicator_selected_color));
            return linePagerIndicator;
        }
    }

    /**
     * Same lists as MeOrderFragmentAdapter, but FragmentStatePagerAdapter destroys off-screen
     * fragments and keeps only their saved state.
     */
    class Myadapter extends FragmentStatePagerAdapter {
        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before binding ran. Unbinding clears the
        // view fields and the click listeners.
        if (unbinder != null) {
            //2 解除绑定
            unbinder.unbind();
        }
        // 3 反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
