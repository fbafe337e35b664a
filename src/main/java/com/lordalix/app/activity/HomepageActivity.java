/*
 * Runs the app's main screen: a pager with two fragments, switched by the bottom tabs, and a
 * record button that opens a popup leading to text recording or, for logged-in users, free
 * transcription. On creation it requests storage, camera and audio permissions, builds the views,
 * shows a one-time highlight guide over the record button and, when a stored token exists and is
 * not "0", asks the server to refresh it. A good reply stores the new token in the "login"
 * preferences; any other reply clears them. onResume re-reads user id and token from those
 * preferences and registers a connectivity receiver that onPause unregisters, so the two calls
 * stay paired. Back sends the user to the home screen instead of finishing, and destroying the
 * activity stops the music service.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lordalix.app.R;
import com.lordalix.app.fragment.Home_Fragment;
import com.lordalix.app.fragment.My_Fragment;
import com.lordalix.app.homepage.bean.RefreshTokenBean;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.receiver.NetWorkStateReceiver;
import com.lordalix.app.utils.CustomViewPager;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.dialog.RecordPopupWindow;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class HomepageActivity extends BaseActivity {
    private CustomViewPager vp;
    private RadioButton wode, home;
    private LinearLayout root;
    private SPUtils instance;
    private List<Fragment> fragmentlist;
    /**
     * Loaded in onCreate and reloaded on every onResume; the record popup reads both to choose
     * between login and transcription.
     */
    String mUserId;
    private String mToken;
    private NetWorkStateReceiver netWorkStateReceiver;
    private ImageView luyin;
    private RecordPopupWindow recordPopupWindow;
    private RelativeLayout wode_rl, home_rl;
    private static final String START_PLAYERACTIVITY = "START_PLAYERACTIVITY";
    public static boolean showPlayMusicByNetToast = true;
    /**
     * Static helper taking a Context, so it overloads rather than overrides Activity.getIntent(),
     * which still returns the intent that launched this activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HomepageActivity.class);
    }

    /**
     * Kept as a field because the layout callback built in showTipView refers back to it after
     * construction.
     */
    private HighLight mHightLight;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // The permission request is asynchronous, so init() and the rest of onCreate run whether
        // or not the user grants anything.
        setPermissions();
        init();
        // Must be assigned before showTipView, which writes the guide flag through it.
        instance = SPUtils.getInstance();
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        // The guide shows unless the stored value equals the key string itself, which showTipView
        // writes, so it appears only until that flag exists.
        if (!TextUtils.equals("USER_GUIDE_V1_1", instance.getString("USER_GUIDE_V1_1"))) {
            showTipView(luyin);
        }

        // Skips the refresh when the token is empty or the literal "0".
        if (!TextUtils.isEmpty(mToken) && !TextUtils.equals(mToken,String.valueOf(0))) {
            new Thread(() -> {
                Map<String, String> params = new HashMap<>();
                params.put("token", mToken);
                RetrofitAndOkhttpAndRxAndriodUtil.post("uaa.refresh_token", params).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String jsonString) {
                        RefreshTokenBean refreshTokenBean = new Gson().fromJson(jsonString, RefreshTokenBean.class);
                        // The callback only touches SharedPreferences; mToken is not updated here
                        // and is picked up again by the next onResume.
                        if (refreshTokenBean.isOk()) {
                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("token", refreshTokenBean.getData());
                            // Rewrites the user id from the field as it stands when the reply
                            // arrives, which onResume may have reloaded meanwhile.
                            edit.putString("userid", mUserId);
                            edit.commit();
                        } else {
                            SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                            // clear() drops every key in "login", user id included, so after the
                            // next onResume the free-transcription path sends the user to
                            // LoginActivity.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                });
            }).start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, later getIntent() calls would keep returning the first launch intent
        // rather than the newest one.
        setIntent(intent);
    }


    private void showTipView(View cicleView) {
        mHightLight = new HighLight(this)
                .maskColor(ContextCompat.getColor(this, R.color.halflucency_dark))
                .setOnLayoutCallback(() -> {
                    // Added inside the layout callback so that rectF carries the measured bounds
                    // of cicleView.
                    mHightLight.addHighLight(cicleView, R.layout.user_guide_version1_1, new OnBaseCallback() {
                        @Override
                        public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            // Places the tip's left edge 246 pt left of the view's horizontal
                            // centre; for rectF.right 600 and width 100, the centre is 550, and if
                            // 246 pt converts to 300 px the margin is 250.
                            marginInfo.leftMargin = rectF.right - rectF.width() / 2 - DensityHelper.pt2px(HomepageActivity.this, 246);
                            // Lifts the tip above the view by its height plus a 10 pt gap.
                            marginInfo.bottomMargin = bottomMargin + rectF.height() + DensityHelper.pt2px(HomepageActivity.this, 10);
                        }
                    }, new CircleLightShape());
                    mHightLight.show();
                });
        // The flag is written as soon as the guide is scheduled, so a launch interrupted before
        // display won't show it again.
        instance.put("USER_GUIDE_V1_1", "USER_GUIDE_V1_1");

    }

    private void init() {
        home = findViewById(R.id.home);
        luyin = findViewById(R.id.luyin);
        wode = findViewById(R.id.wode);
        vp = findViewById(R.id.home_vp);
        root = findViewById(R.id.bottom);
        home_rl = findViewById(R.id.home_rl);
        wode_rl = findViewById(R.id.wode_rl);
        vp.setScanScroll(false);
        // Matches the pager's initial page 0.
        home.setChecked(true);
        // The layout and the button both run the same code; the radio states are set by hand on
        // each tap, so both setChecked calls are needed to keep exactly one tab checked.
        home_rl.setOnClickListener(v -> {
            wode.setChecked(false);
            home.setChecked(true);
            changeView(0);
        });
        home.setOnClickListener(v -> {
            wode.setChecked(false);
            home.setChecked(true);
            changeView(0);
        });
        luyin.setOnClickListener(v -> {
            // A new popup is built on each tap; the field lets the click callback dismiss the same
            // instance.
            recordPopupWindow = new RecordPopupWindow(HomepageActivity.this, view -> {
                switch (view.getId()) {
                    case R.id.iv_wenben:
                        changeStatusBarState();
                        recordPopupWindow.dismiss();
                        Intent offlineRecordingIntent = new Intent(HomepageActivity.this, TextRecordActivity.class);
                        startActivity(offlineRecordingIntent);
                        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                        break;
                    case R.id.iv_ziyou:
                        changeStatusBarState();
                        recordPopupWindow.dismiss();
                        // Uses the values loaded by the latest onResume, so an empty token or user
                        // id routes to login.
                        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mUserId)) {
                            Intent mMainIntent = new Intent(HomepageActivity.this, LoginActivity.class);
                            startActivity(mMainIntent);
                            overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                        } else {
                            Intent freedomIntent = new Intent(HomepageActivity.this, FreedomTranscribeActivity.class);
                            startActivity(freedomIntent);
                            overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                        }
                        break;
                }
            });
            if (!recordPopupWindow.isShowing()) recordPopupWindow.show();
        });
        wode.setOnClickListener(v -> {
            wode.setChecked(true);
            home.setChecked(false);
            changeView(1);
        });
        wode_rl.setOnClickListener(v -> {
            wode.setChecked(true);
            home.setChecked(false);
            changeView(1);
        });
        // List order fixes the page indexes: 0 is Home_Fragment and 1 is My_Fragment, which
        // changeView relies on.
        fragmentlist = new ArrayList<>();
        Home_Fragment homefg = new Home_Fragment();
        My_Fragment myfragment = new My_Fragment();
        fragmentlist.add(homefg);
        fragmentlist.add(myfragment);
        // The adapter reads fragmentlist, so the list must be filled before setAdapter.
        Myadapter adapter = new Myadapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
    }

    private void changeStatusBarState() {
        getmImmersionBar()
                .statusBarColor(R.color.background)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onResume() {
        // The receiver is created once and reused; it is registered on every onResume, so onPause
        // must unregister it, and Android throws IllegalArgumentException when an unregistered
        // receiver is unregistered.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, filter);
        // Reloading here picks up a login done in LoginActivity or a clear made by the refresh
        // callback.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        KeyboardUtils.hideSoftInput(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    /**
     * Starts at -1 so the first finishUpdate never matches a real page.
     */
    private int currenttab = -1;

    class Myadapter extends FragmentStatePagerAdapter {

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the pre-built instance from the list rather than creating a new fragment.
            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {

            return fragmentlist.size();
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);


            // finishUpdate runs after each pager update and acts only on a page change: from -1
            // the first update on page 0 calls imageMove(0) and stores 0, a repeat on page 0
            // returns early, and a tap on the second tab calls imageMove(1).
            if (vp.getCurrentItem() == currenttab) {
                return;
            }
            imageMove(vp.getCurrentItem());
            currenttab = vp.getCurrentItem();

        }
    }

    private void changeView(int id) {
        // The true flag requests a smooth scroll to the page.
        vp.setCurrentItem(id, true);
    }

    private void imageMove(int moveid) {

    }

    private void setPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // If any one of the four permissions is missing, all four are requested together under
        // request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, perms, 1);

        }

    }

    /**
     * 复写返回键方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launching the home screen and returning true keeps this activity alive in its task
        // instead of letting back finish it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止音乐服务
        LogUtils.d("stopService", "音乐服务关闭");
        // Runs on every destroy, so any started MusicService stops together with this screen.
        stopService(new Intent(this, MusicService.class));
    }
}
