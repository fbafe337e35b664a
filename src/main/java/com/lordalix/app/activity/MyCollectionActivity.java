/*
 * Shows the user's collection as two swipeable pages, an audio fragment and an album fragment,
 * under a tab strip whose labels carry item counts. onCreate binds the views, registers with the
 * default EventBus and builds the tabs, fragment list and pager adapter; the inner adapter serves
 * both lists and is linked to the tab strip. Count updates arrive as EventCenter events, which
 * rewrite an entry in the shared title list and notify the adapter. The activity unregisters from
 * the bus in onDestroy.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_collection.fragment.CollectionAlbumFragment;
import com.lordalix.app.my_collection.fragment.CollectionAudioFragment;
import com.lordalix.app.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity {


    @BindView(R.id.mycollectionTab)
    XTabLayout mycollectionTab;
    @BindView(R.id.mycollectionVp)
    CustomViewPager mycollectionVp;
    /**
     * Starts at -1, which matches no page index, so the adapter's first finishUpdate always
     * records the current page.
     */
    private int currenttab=-1;
    /**
     * Read by the adapter's getPageTitle and overwritten by setPageTitle; index 0 is the audio
     * page, index 1 the album page.
     */
    private List<String>titleList;
    private List<Fragment> fragmentList;
    private String audioAccount;
    private String albumAccount;
    private Myadapter myadapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int screenWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; the subscriber method below
        // receives events only between the two.
        EventBus.getDefault().register(this);

        tvTitle.setText(R.string.wode_shoucang);
        // Each title starts with a count of 0 in parentheses, later replaced from incoming events.
        titleList = new ArrayList<>();
        titleList.add("音频 (0)");
        titleList.add("专辑 (0)");
        initTitleTabLayout(titleList);
    }

    /**
     * Fragment order must match title order, because the adapter returns fragmentList and
     * titleList entries by the same position.
     */
    private void initTitleTabLayout(List<String> titlelist) {
        fragmentList = new ArrayList<>();
        fragmentList.add(CollectionAudioFragment.newInstance());
        fragmentList.add(CollectionAlbumFragment.newInstance());
        for (int i = 0; i <titlelist.size(); i++) {
            mycollectionTab.addTab(mycollectionTab.newTab().setText(titlelist.get(i)));
        }
        // tab mode 0, tab gravity 1
        mycollectionTab.setTabMode(0);
        mycollectionTab.setTabGravity(1);
        mycollectionTab.setTabTextColors(getResources().getColor(R.color.wode_login),getResources().getColor(R.color.pagebtn));
        mycollectionTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.pagebtn));
        myadapter=new Myadapter(getSupportFragmentManager());
        // With only two pages, a limit of 3 keeps both fragments attached instead of recreating
        // one on each swipe.
        mycollectionVp.setOffscreenPageLimit(3);
        mycollectionVp.setAdapter(myadapter);
        // Linked after the adapter is set, so the tab strip follows page changes and page changes
        // follow tab selection.
        mycollectionTab.setupWithViewPager(mycollectionVp);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void imageMove(int currenttab2) {
        int currentpage =currenttab;
        int moveto =currenttab2;
        int ivwidth = screenWidth/4;
        int anvagevalue = screenWidth/4;
    }

    private void changeView(int index) {
        mycollectionVp.setCurrentItem(index,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so it can touch the adapter directly; event codes other than
     * the two handled ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter){
        EventCenter center = eventCenter;

        switch (center.getEventCode()) {
            case EventCenter.EVENT_CODE_MYCOLLECTION_AUDIOTITLE:
                // The event data is cast to String, so a poster sending any other type causes a
                // ClassCastException here.
                audioAccount = (String) center.getData();
                myadapter.setPageTitle(0, "音频 (" + audioAccount+")");
                break;
            case EventCenter.EVENT_CODE_MYCOLLECTION_ALBUMTITLE:
                albumAccount = (String) center.getData();
                myadapter.setPageTitle(1, "专辑 (" + albumAccount+")");
                break;
        }
    }
    /**
     * Holds no state of its own: count, items and titles all come from the activity's lists.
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

        /**
         * Runs after each pager update; it records the current page only when it differs from
         * currenttab, e.g. swiping from page 0 to 1 sets currenttab to 1.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (mycollectionVp.getCurrentItem() == currenttab) {
                return;
            }
            imageMove(mycollectionVp.getCurrentItem());
            currenttab = mycollectionVp.getCurrentItem();

        }
        /**
         * Out-of-range indexes are ignored; a valid one replaces the title and notifies the
         * adapter's observers so the new label is read back through getPageTitle.
         */
        public void setPageTitle(int index, String title) {
            if (index < 0 || index >= titleList.size()) {
                return;
            }
            titleList.set(index, title);
            notifyDataSetChanged();
        }
    }
}
