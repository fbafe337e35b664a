/*
 * Shows three soothing-sound categories as pages of a ViewPager under a tab strip. onCreate builds
 * the three fragments and their tab titles, then asks the presenter for the category list on a
 * background thread. The presenter answers through getPacifySecondPresenter, which parses the
 * JSON, stores the first three category ids in SPUtils and only then attaches the pager adapter
 * and ties the tabs to it. Until a successful reply with a nonzero row count arrives, the pager
 * has no adapter and shows no pages.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;
import com.lordalix.app.classify.bean.PacifyThreeBean;
import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassPacifyPresenter;
import com.lordalix.app.fragment.PacifyLight;
import com.lordalix.app.fragment.PacifyNoise;
import com.lordalix.app.fragment.PacifyTaegyo;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PacifyActivity extends BaseMvpActivity<PacifyActivity, ClassPacifyPresenter> implements Callback_Classify.getPacifySecondMian {


    @BindView(R.id.iv_menu)
    ImageView pacifyHelp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pacifyTab)
    XTabLayout pacifyTab;
    @BindView(R.id.pacifyVp)
    ViewPager pacifyVp;
    private List<Fragment> fragmentList;
    private List<String> tablist;
    private PacifyLight pacifyLight;
    private PacifyTaegyo pacifyTaegyo;
    private PacifyNoise pacifyNoise;
    private Myadapter myadapter;


    /**
     * Category id read from the launching intent's "id" extra. It is null when the extra is absent
     * and is passed to the presenter unchanged.
     */
    private String id;

    /**
     * Assigned in initPresenter. The background request in onCreate reads this field, so it must
     * be set before onCreate reaches that call.
     */
    private ClassPacifyPresenter classPacifyPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacify);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        tvTitle.setText(R.string.pacify_title);
        pacifyHelp.setImageResource(R.mipmap.faq);

        // The request runs off the main thread, so its callback may arrive there too; that is why
        // the callback posts its view changes through runOnUiThread.
        new Thread(() -> classPacifyPresenter.getPacifySecondUrl(id)).start();
        pacifyLight = new PacifyLight();
        pacifyTaegyo = new PacifyTaegyo();
        pacifyNoise = new PacifyNoise();
        // This order sets the page order: light, taegyo and noise at indexes 0, 1 and 2. It
        // matches tablist and the data indexes whose ids the callback stores.
        fragmentList = new ArrayList<>();
        fragmentList.add(pacifyLight);
        fragmentList.add(pacifyTaegyo);
        fragmentList.add(pacifyNoise);

        tablist = new ArrayList<>();
        tablist.add("轻音乐");
        tablist.add("胎教音乐");
        tablist.add("白噪音");

        // Both these tabs and getPageTitle read tablist, so a title and its page share the same
        // index.
        int size = tablist.size();
        for (int i = 0; i < size; i++) {
            pacifyTab.addTab(pacifyTab.newTab().setText(tablist.get(i)));
        }
        pacifyTab.setTabMode(0);
        pacifyTab.setTabGravity(1);
        pacifyTab.setTabTextColors(getResources().getColor(R.color.wode_login), getResources().getColor(R.color.pagebtn));
        pacifyTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.pagebtn));

        // The adapter is built now but attached only in the callback, after the category ids are
        // stored.
        myadapter = new Myadapter(getSupportFragmentManager());


        // A limit of 3 covers every other page of the three, so no page is torn down when the user
        // switches tabs.
        pacifyVp.setOffscreenPageLimit(3);
    }

    @Override
    public ClassPacifyPresenter initPresenter() {
        classPacifyPresenter = new ClassPacifyPresenter(this);
        return classPacifyPresenter;
    }

    /**
     * Returns the prebuilt fragments from fragmentList rather than creating new ones. The page
     * count and titles come from the two lists.
     */
    class Myadapter extends FragmentStatePagerAdapter {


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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tablist.get(position);
        }
    }


    /**
     * Back closes the screen, and the menu icon opens SoothingMusicActivity.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                startActivity(new Intent(PacifyActivity.this, SoothingMusicActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Rows are compared as text, so a row count of 0 becomes "0" and leaves the pager without an
     * adapter. On success, data entries 0, 1 and 2 are read with no size check, so a reply with
     * fewer than three entries throws on the UI thread. Their ids go to the lightId, taegyoId and
     * noiseId keys in that order. When isOk is false, the parsed bean is only logged.
     */
    @Override
    public void getPacifySecondPresenter(String pacifyBean) {
        Gson gson = new Gson();
        PacifyThreeBean pacifyThreeBean = gson.fromJson(pacifyBean, PacifyThreeBean.class);
        boolean ok = pacifyThreeBean.isOk();
        String rows = String.valueOf(pacifyThreeBean.getRows());
        runOnUiThread(() -> {
            if (ok) {
                if (rows != null && !rows.equals("0")) {
                    List<PacifyThreeBean.DataBean> data = pacifyThreeBean.getData();
                    SPUtils sp = SPUtils.getInstance();
                    sp.put("lightId", data.get(0).getId());
                    sp.put("taegyoId", data.get(1).getId());
                    sp.put("noiseId", data.get(2).getId());
                    pacifyVp.setAdapter(myadapter);
                    //关联Viewpager
                    pacifyTab.setupWithViewPager(pacifyVp);
                }
            } else {
                LogUtils.d("PacifySecond", pacifyThreeBean.toString());
            }
        });
    }

    /**
     * The isRegistered check makes the unregister call happen only when a registration exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
