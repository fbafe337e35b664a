/*
 * Runs the search results screen. It fills the query field from the "result" intent extra, shows
 * three result fragments in a ViewPager tied to a tab bar, and sends the current query out as a
 * sticky EventBus event. The event is posted once at the end of onCreate with the incoming text.
 * It is posted again each time the keyboard's search action fires, after that query is added to
 * the greenDAO search history. The cancel button also finishes the SearchActivity held in that
 * class's static field, if one is set.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.fragment.SearchFrequencyFragment;
import com.lordalix.app.fragment.SearchTextFragment;
import com.lordalix.app.fragment.SearchUserFragment;
import com.lordalix.app.search.bean.EventBusBean;
import com.lordalix.app.search.bean.SearchResult;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Search2Activity extends BaseActivity {


    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.search2_et)
    EditText search2Et;


    @BindView(R.id.search2Cancel)
    TextView search2Cancel;
    @BindView(R.id.search2Tab)
    XTabLayout search2Tab;
    @BindView(R.id.serach2_vp)
    ViewPager serach2Vp;
    @BindView(R.id.search2_clean)
    ImageView search2Clean;
    private List<Fragment> fragmentlist;
    private List<String> tablist;
    private SearchFrequencyFragment searchFrequencyFragment;
    private SearchTextFragment searchTextFragment;
    private SearchUserFragment searchUserFragment;
    private String result;
    private Myadapter myadapter;
    /**
     * One bean is reused for every post, and setResult overwrites its query before each post, so
     * the sticky event carries the most recent query.
     */
    private EventBusBean eventBusBean = new EventBusBean();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);
        // Paints the search box background with a shadow, converting both size arguments from pt
        // to pixels for the current screen.
        ShadowDrawable.setShadowDrawable(mRelativeLayout, Color.parseColor("#ffffff"), (int) DensityHelper.pt2px(this, 35), Color.parseColor("#EAEAEAEA"), (int) DensityHelper.pt2px(this, 20), 0, 0);

        // This is the query typed on SearchActivity; if the extra is absent it is null, and
        // setText then shows an empty field.
        result = getIntent().getStringExtra("result");

        // The text is set before the watcher below is added, so this initial fill does not trigger
        // it.
        search2Et.setText(result);

        search2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs for every edit, including clearing the field; the clear button hides
                // the icon again after it empties the field.
                search2Clean.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // On the keyboard search action, the field's text is stored as a new history row and
        // re-posted to subscribers; returning false leaves the editor's default handling of the
        // action in place.
        search2Et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchResult = search2Et.getText().toString();
                Myapp.getInstance().getDaoSession().getSearchResultDao().insert(new SearchResult(null, searchResult));
                eventBusBean.setResult(searchResult);
                EventBus.getDefault().postSticky(eventBusBean);

            }
            return false;
        });


        // The adapter maps a page position to an index in fragmentlist and the tab title to the
        // same index in tablist, so both lists must keep the same length and order.
        fragmentlist = new ArrayList<>();
        searchFrequencyFragment = new SearchFrequencyFragment();
        searchTextFragment = new SearchTextFragment();
        searchUserFragment = new SearchUserFragment();
        fragmentlist.add(searchFrequencyFragment);
        fragmentlist.add(searchTextFragment);
        fragmentlist.add(searchUserFragment);

        tablist = new ArrayList<>();
        tablist.add("音频");
        tablist.add("文本");
        tablist.add("用户");


        // Adds one tab for each title, in the same order as the fragments.
        for (int i = 0; i < tablist.size(); i++) {
            search2Tab.addTab(search2Tab.newTab().setText(tablist.get(i)));
        }

        search2Tab.setTabMode(0);

        search2Tab.setTabGravity(1);
        //标签文字未选中、选中颜色设置
        search2Tab.setTabTextColors(getResources().getColor(R.color.wode_login), getResources().getColor(R.color.pagebtn));
        //指示器颜色
        search2Tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.pagebtn));

        myadapter = new Myadapter(getSupportFragmentManager());
        // With a limit of 3 and only three pages, every page stays within range of the current
        // one, so no fragment is destroyed while the user switches tabs.
        serach2Vp.setOffscreenPageLimit(3);
        serach2Vp.setAdapter(myadapter);
        search2Tab.setupWithViewPager(serach2Vp);

        // Posts the initial query after the pager is set up; because the post is sticky,
        // subscribers that register afterwards still receive it.
        eventBusBean.setResult(search2Et.getText().toString());
        EventBus.getDefault().postSticky(eventBusBean);
    }

    /**
     * Backed by the activity's two lists; getItem hands back the three fragment instances created
     * in onCreate instead of building new ones.
     */
    class Myadapter extends FragmentStatePagerAdapter {

        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            return tablist.get(position);
        }

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }
    }


    /**
     * Clicks on the query field also arrive here but match no case, so they do nothing.
     */
    @OnClick({R.id.search2_et, R.id.search2Cancel, R.id.search2_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes both search screens: the keyboard is hidden first, then the recorded
            // SearchActivity (cleared when it is destroyed) is finished, and then this one.
            case R.id.search2Cancel:
                SoftKeyboardUtil.hideKeyboard(this);
                if (EmptyUtils.isNotEmpty(SearchActivity.searchActivity)) {
                    SearchActivity.searchActivity.finish();
                }
                finish();
                break;
            case R.id.search2_clean:
                // Setting empty text also fires onTextChanged, which shows the clear icon, so it
                // is hidden afterwards.
                search2Et.setText("");
                search2Clean.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
