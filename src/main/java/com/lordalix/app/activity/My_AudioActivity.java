/*
 * Hosts three fragment pages (audio, album and draft) in a pager that cannot be swiped and is
 * driven by a tab layout. Each tab title carries a count that starts at zero and is updated when
 * EventBus events reach activityOnEvent. Callers can open a given page through getIntent with a
 * 1-based page number. That same flag makes leaving this screen finish the recording screens held
 * in static fields. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * so counts only update while it exists.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_Audio.fragment.MyAlbumFragment;
import com.lordalix.app.my_Audio.fragment.MyAudioFragment;
import com.lordalix.app.my_Audio.fragment.MyDraftFragment;
import com.lordalix.app.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class My_AudioActivity extends BaseActivity {
    private static final String JUMP_TO_PAGE_NUM = "JUMP_TO_PAGE_NUM";
    private Unbinder unbinder;

    private Myadapter myadapter;


    /**
     * Starts at -1 so the first finishUpdate always sees a change and records the current page.
     */
    private int currenttab = -1;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private int screenWidth;

    @BindView(R.id.myaudioTab)
    XTabLayout myaudioTab;
    @BindView(R.id.myaudioVp)
    CustomViewPager myaudioVp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /*音频数量*/
    private int audioCount;
    /*专辑数量*/
    private int albumCount;
    /*草稿数量*/
    private int draftCount;
    /*打开时带有页码时为 true，返回时关闭录制相关页面*/
    private boolean mNotJump2Home = false;

    /**
     * pageNum is 1-based and 0 means the default first page; for example, 2 opens the album page
     * at index 1.
     */
    public static Intent getIntent(Context context ,int pageNum){
        Intent intent=new Intent(context,My_AudioActivity.class);
        intent.putExtra(JUMP_TO_PAGE_NUM,pageNum);
        return intent;
    }

    /**根据事件更新各页标题中的数量*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        // The event data must be an Integer, or the cast throws. An audio event carrying 5 sets
        // page 0's title to "音频 (5)".
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_MY_AUDIO_TITLE_AUDIO:
                audioCount = (int) eventCenter.getData();
                // Title indices 0, 1 and 2 must match the order in which the fragments are added
                // to fragmentList.
                myadapter.setPageTitle(0, "音频 (" + audioCount + ")");
                break;
            case EventCenter.EVENT_CODE_MY_AUDIO_TITLE_ALBUM:
                albumCount = (int) eventCenter.getData();
                myadapter.setPageTitle(1, "专辑 (" + albumCount + ")");
                break;
            case EventCenter.EVENT_CODE_MY_AUDIO_TITLE_DRAFT:
                draftCount = (int) eventCenter.getData();
                myadapter.setPageTitle(2, "草稿 (" + draftCount + ")");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audio);
        unbinder = ButterKnife.bind(this);
        // Registering makes activityOnEvent receive events on the main thread until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("我的声音");
        myaudioVp.setScanScroll(false);//禁止滑动

        fragmentList = new ArrayList<>();
        MyAudioFragment myAudioFragment = new MyAudioFragment();
        MyAlbumFragment myAlbumFragment = new MyAlbumFragment();
        MyDraftFragment myDraftFragment = new MyDraftFragment();
        fragmentList.add(myAudioFragment);
        fragmentList.add(myAlbumFragment);
        fragmentList.add(myDraftFragment);

        titleList = new ArrayList<>();
        // Placeholder counts shown until the first count events arrive.
        titleList.add("音频 (0)");
        titleList.add("专辑 (0)");
        titleList.add("草稿 (0)");
        // 这个是为settablayoutText 而存在的
        for (int i = 0; i < titleList.size(); i++) {
            myaudioTab.addTab(myaudioTab.newTab().setText(titleList.get(i)));
        }

        myaudioTab.setTabMode(0);
        myaudioTab.setTabGravity(1);
        myaudioTab.setTabTextColors(getResources().getColor(R.color.wode_login),
                getResources().getColor(R.color.pagebtn));
        myaudioTab.setSelectedTabIndicatorColor(getResources().
                getColor(R.color.pagebtn));

        myadapter = new Myadapter(getSupportFragmentManager());
        // A limit of 3 is at least the page count, so all three fragments stay alive while
        // switching tabs.
        myaudioVp.setOffscreenPageLimit(3);//viewpager的缓存策略 当前的左右p面作为缓存
        myaudioVp.setAdapter(myadapter);
        myaudioTab.setupWithViewPager(myaudioVp);

        // Converts the 1-based page number to a pager index; a nonzero value also marks that
        // leaving must close the recording screens.
        int i = getIntent().getIntExtra(JUMP_TO_PAGE_NUM, 0);
        if (i != 0){
            myaudioVp.setCurrentItem(i-1);
            mNotJump2Home = true;
        }
    }
    /**
     * Serves the fixed fragment list and reads titles from titleList, so changing titleList
     * changes the displayed tab text.
     */
    class Myadapter extends FragmentStatePagerAdapter {

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (myaudioVp.getCurrentItem() == currenttab) {
                return;
            }
            imageMove(myaudioVp.getCurrentItem());
            currenttab = myaudioVp.getCurrentItem();
        }

        public void setPageTitle(int position, String title) {
            // Out-of-range positions are ignored, so an unexpected index leaves the titles
            // unchanged.
            if (position < 0 || position >= titleList.size()) {
                return;
            }
            titleList.set(position, title);
            // Notifies the adapter's observers so the pager and its attached tab layout reread the
            // titles.
            notifyDataSetChanged();
        }
    }

    private void imageMove(int position) {
        int currentPosition = currenttab * (screenWidth / 4);
        int toPosition = position * (screenWidth / 4);


    }

    private void changeView(int i) {
        myaudioVp.setCurrentItem(i, true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (mNotJump2Home) {
            if (ReleaseRecordActivity.releaseActivity != null){  // audio页面的返回操作
                ReleaseRecordActivity.releaseActivity.finish();
            }
            if (TextTranscribeActivity.textTranscribeActivity != null){  // 文本页面的返回操作
                TextTranscribeActivity.textTranscribeActivity.finish();
            }
            if (FreedomTranscribeActivity.freedomTranscribeActivity != null){
                FreedomTranscribeActivity.freedomTranscribeActivity.finish();
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same cleanup as the back view. It then defers to the
        // default handling, which closes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNotJump2Home) {
                if (ReleaseRecordActivity.releaseActivity != null){
                    ReleaseRecordActivity.releaseActivity.finish();
                }
                if (TextTranscribeActivity.textTranscribeActivity != null){
                    TextTranscribeActivity.textTranscribeActivity.finish();
                }
                if (FreedomTranscribeActivity.freedomTranscribeActivity != null){
                    FreedomTranscribeActivity.freedomTranscribeActivity.finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering together stop late events from reaching the adapter after
        // the views are released.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
