/*
 * Background-music picker screen. It lists a fixed local tab plus one tab per catalog entry, plays
 * previews, and downloads a chosen track. The catalog is requested on a worker thread through the
 * presenter, and getBgmCatalogData turns the JSON into extra tabs and fragments. A download runs
 * through Aria; its annotated callbacks check the task key against mDownloadUrl, decode the
 * finished m4a into pcm with AudioDecoder, and report progress, success or failure to the
 * fragments as EventBus events. Selection, playing and deletion changes from one fragment are
 * rebroadcast to all fragments, and onDestroy posts the final selected name.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.RequestEnum;
import com.arialyy.aria.core.download.DownloadTask;
import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.fragment.ScoreMyFragment;
import com.lordalix.app.fragment.ScoreOtherFragment;
import com.lordalix.app.score.bean.BgmCatalog;
import com.lordalix.app.score.bean.ProgressEventBean;
import com.lordalix.app.score.callback.Callback_ScoreActivity;
import com.lordalix.app.score.presenter.ScoreActivityPresenter;
import com.lordalix.app.utils.AudioDecoder;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.CustomViewPager;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.StatusBarUtil;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.huhx0015.hxaudio.audio.HXMusic;
import com.huhx0015.hxaudio.builder.HXMusicBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;

/**
 * 配乐界面
 */
public class ScoreActivity extends BaseMvpActivity<ScoreActivity, ScoreActivityPresenter> implements Callback_ScoreActivity.getMian {
    private static final String TAG = "ScoreActivity";
    private ScoreActivityPresenter scoreActivityPresenter;
    private Unbinder unBinder;
    /**
     * Tab titles kept parallel to fragmentList, so index i titles fragment i; both lists start
     * with the local tab and grow in initTabLayout.
     */
    private List<String> tablist = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Gson gson;
    private MyAdapter mAdapter;

    /**
     * Intent extra key under which getIntent stores the preselected BGM name and onCreate reads it
     * back.
     */
    private static final String BGM_NAME = "BGM_NAME";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scoreTab)
    XTabLayout scoreTab;
    @BindView(R.id.scoreVp)
    CustomViewPager scoreVp;
    private HXMusicBuilder mHXMusic;
    private SPUtils instance;
    private HighLight mHightLight;
    /**
     * Currently selected BGM name; handed to each fragment when it is created, cleared when that
     * entry is deleted, and posted in onDestroy.
     */
    private String mSelectedBgmName;
    /**
     * Key of the latest download; download callbacks return early for any task whose key differs,
     * so only this download reaches the fragments.
     */
    private String mDownloadUrl;
    /**
     * Set by downloadScore and cleared on download failure, decode success or decode failure, so
     * it stays true while decoding; read through getIsDowning.
     */
    private boolean mIsDownloading;
    /**
     * Name used both for the m4a and pcm file names and as the identifier inside progress and
     * result events.
     */
    private String mAudioName;

    public static Intent getIntent(Context activity, String bgmName) {
        Intent intent = new Intent(activity, ScoreActivity.class);
        intent.putExtra(BGM_NAME, bgmName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        // Both registrations are needed for the subscriber and the @Download methods to receive
        // anything; onDestroy undoes them.
        EventBus.getDefault().register(this);
        Aria.download(this).register();

        gson = new Gson();
        unBinder = ButterKnife.bind(this);
        instance = SPUtils.getInstance();
        tvTitle.setText(R.string.socre_title);
        // The dialog stays up until getBgmCatalogData dismisses it; the catalog is requested off
        // the main thread.
        LoadDialog.show(this, "加载中..");
        new Thread(() -> {
            scoreActivityPresenter.getBgmCatalog("bgm.catalog");
        }).start();

        initHXMusic();

        // The local tab always sits at index 0; catalog tabs are appended after it later.
        tablist.add("我的");
        ScoreMyFragment scoreMyFragment = new ScoreMyFragment();
        fragmentList.add(scoreMyFragment);
        for (@SuppressLint("RestrictedApi") String tab : tablist) {
            @SuppressLint("RestrictedApi") XTabLayout.Tab tabs = scoreTab.newTab().setText(tab);
            scoreTab.addTab(tabs);
        }
        mAdapter = new MyAdapter(getSupportFragmentManager());
        scoreVp.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every page alive; initTabLayout raises it again
        // once catalog tabs are added.
        scoreVp.setOffscreenPageLimit(tablist.size());
        scoreTab.setupWithViewPager(scoreVp);
        scoreVp.setScanScroll(false);
        scoreTab.setTabMode(0);
        scoreTab.setTabGravity(1);
        scoreTab.setTabTextColors(getResources().getColor(R.color.wode_login), getResources().getColor(R.color.pagebtn));
        scoreTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.pagebtn));

        // The preselected name reaches the local fragment here, and the catalog fragments in
        // initTabLayout.
        mSelectedBgmName = getIntent().getStringExtra(BGM_NAME);
        if (!TextUtils.isEmpty(mSelectedBgmName)) {
            scoreMyFragment.setSelectedBgm(mSelectedBgmName);
        }
    }

    private void initHXMusic() {
        if (mHXMusic == null) {
            mHXMusic = HXMusic.music();
        }
    }

    @Override
    public ScoreActivityPresenter initPresenter() {
        scoreActivityPresenter = new ScoreActivityPresenter(this);
        return scoreActivityPresenter;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getBgmCatalogData(String bgmCatalog) {
        LoadDialog.dismiss(this);
        BgmCatalog jsonEntity = gson.fromJson(bgmCatalog, BgmCatalog.class);
        boolean ok = jsonEntity.isOk();
        int rows = jsonEntity.getRows();
        List<BgmCatalog.DataBean> data = jsonEntity.getData();
        if (!ok) {
            return;
        }
        if (rows >= 0) {
            initTabLayout(data);
            // The guide appears only while the stored value differs from the marker; showTipView
            // stores that marker, so the guide shows once.
            if (!TextUtils.equals("USER_GUIDE_V1_5", instance.getString("USER_GUIDE_V1_5"))) {
                showTipView();
            }
        } else {
            LogUtils.d(TAG, jsonEntity.toString());
        }
    }

    /**
     * Builds a dimmed overlay that highlights scoreTab once layout is done. The preference marker
     * is written right away, before the layout callback runs.
     */
    private void showTipView() {
        mHightLight = new HighLight(this).maskColor(ContextCompat.getColor(this, R.color.halflucency_dark))
                .setOnLayoutCallback(() -> {
                    mHightLight.addHighLight(scoreTab, R.layout.user_guide_version1_7, new OnBaseCallback() {
                                @Override
                                public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                    // The guide layout sits 150pt from the right, and its top is
                                    // placed 10pt below the highlighted rectangle's bottom edge
                                    // (height plus top).
                                    marginInfo.rightMargin = DensityHelper.pt2px(ScoreActivity.this, 150f);
                                    marginInfo.topMargin = rectF.height() + rectF.top + DensityHelper.pt2px(ScoreActivity.this, 10f);
                                }
                            },
                            new BaseLightShape(DensityHelper.pt2px(ScoreActivity.this, 150f), StatusBarUtil.getStatusBarHeight(ScoreActivity.this) + DensityHelper.pt2px(ScoreActivity.this, 110f)) {

                                @Override
                                protected void resetRectF4Shape(RectF rectF, float left, float top) {
                                    rectF.offsetTo(left, top);
                                }

                                @Override
                                protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setDither(true);
                                    paint.setAntiAlias(true);
                                    // The blur filter is applied only for a positive blurRadius;
                                    // otherwise a plain anti-aliased rectangle is drawn.
                                    if (blurRadius > 0) {
                                        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                                    }
                                    canvas.drawRect(viewPosInfo.rectF, paint);
                                }
                            });
                    mHightLight.show();
                });
        instance.put("USER_GUIDE_V1_5", "USER_GUIDE_V1_5");
    }

    /**
     * Appends one tab and fragment per catalog entry after the existing ones. Example: two entries
     * a and b give tablist ["我的", a, b] and three fragments. The tab strip is cleared and rebuilt
     * from the whole list, and the adapter is notified so the pager sees the new count.
     */
    private void initTabLayout(List<BgmCatalog.DataBean> list) {
        for (int j = 0; j < list.size(); j++) {
            tablist.add(list.get(j).getName());
            ScoreOtherFragment scoreOtherFragment = ScoreOtherFragment.newInstance(list.get(j).getId());
            fragmentList.add(scoreOtherFragment);
            if (!TextUtils.isEmpty(mSelectedBgmName)) {
                scoreOtherFragment.setSelectedBgm(mSelectedBgmName);
            }
        }
        if (scoreTab != null) {
            scoreTab.removeAllTabs();
            for (@SuppressLint("RestrictedApi") String tab: tablist) {
                @SuppressLint("RestrictedApi") XTabLayout.Tab tabs = scoreTab.newTab().setText(tab);
                scoreTab.addTab(tabs);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (scoreVp != null) {
            scoreVp.setOffscreenPageLimit(tablist.size());
        }
    }

    /**
     * Stops any current track before loading the new path, so only one preview plays at a time.
     */
    public void playMusic(String musicPath) {
        if (mHXMusic != null) {
            stopPlayMusic();
            mHXMusic.
                    load(musicPath).
                    play(this);
        }
    }

    public void stopPlayMusic() {
        if (mHXMusic != null && HXMusic.isPlaying()) {
            HXMusic.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends the preview when the screen is no longer visible.
        stopPlayMusic();
    }

    /**
     * This method and the two below rebroadcast a change made in one fragment to all fragments
     * through EventBus.
     */
    public void setPlayingBgmChanged(String bgmKey) {
        EventBus.getDefault().post(new EventCenter<>(bgmKey, EventCenter.EVENT_CODE_BGM_PLAYING_CHANGED_TO_FRAGMENT));
    }

    public void setSelectedBgmChanged(String bgmName) {
        mSelectedBgmName = bgmName;
        EventBus.getDefault().post(new EventCenter<>(mSelectedBgmName, EventCenter.EVENT_CODE_BGM_SELECTED_CHANGED_TO_FRAGMENT));
    }

    public void setDeletedBgmChanged(String bgmKey) {
        // Deleting the selected entry clears the selection, so onDestroy then posts an empty name.
        if (TextUtils.equals(bgmKey, mSelectedBgmName)) {
            mSelectedBgmName = "";
        }
        EventBus.getDefault().post(new EventCenter<>(bgmKey, EventCenter.EVENT_CODE_BGM_DELETED_CHANGED_TO_FRAGMENT));
    }

    public void downloadScore(String scoreUrl, String name) {
        // An empty URL is ignored, leaving the previous download state untouched.
        if (TextUtils.isEmpty(scoreUrl)) {
            return;
        }
        mDownloadUrl = scoreUrl;
        mIsDownloading = true;
        mAudioName = name;
        // Target file is <m4a dir>/<name>.m4a; taskComplete rebuilds the same path from mAudioName
        // to find it.
        String filePath = FileUtils.getBgmM4ADir() + "/" + name + ".m4a";
        // Earlier tasks are removed before starting, so at most this one download is queued.
        Aria.download(this).
                removeAllTask(false);
        Aria.download(this).
                load(scoreUrl).
                setFilePath(filePath).
                setRequestMode(RequestEnum.POST).
                start();

    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onWait
    protected void onWait(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onTaskStart
    protected void taskStart(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
        // Only the current download posts an initial percent at start; callbacks for other tasks
        // are only logged.
        if (!TextUtils.equals(task.getKey(), mDownloadUrl)) {
            return;
        }
        int p = task.getPercent();
        EventBus.getDefault().post(new EventCenter<>(new ProgressEventBean(mAudioName, p), EventCenter.EVENT_CODE_SCORE_DOWNLOAD_UPDATE_PROGRESS));
    }

    @Download.onTaskResume
    protected void taskResume(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onTaskStop
    protected void taskStop(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onTaskCancel
    protected void taskCancel(DownloadTask task) {
        LogUtils.i(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onTaskFail
    protected void taskFail(DownloadTask task) {
        // A failure posts the failed event and clears mIsDownloading only for the current download
        // key.
        if (!TextUtils.equals(task.getKey(), mDownloadUrl)) {
            return;
        }
        CommonTools.showToast(this, "下载失败");
        EventBus.getDefault().post(new EventCenter<>(mAudioName, EventCenter.EVENT_CODE_SCORE_DOWNLOAD_FAILED));
        mIsDownloading = false;
    }


    @Download.onTaskComplete
    protected void taskComplete(DownloadTask task) {
        if (!TextUtils.equals(task.getKey(), mDownloadUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(mAudioName)) {
            String m4aPath = FileUtils.getBgmM4ADir() + "/" + mAudioName + ".m4a";
            String pathPCM = FileUtils.getBgmPCMDir() + "/" + mAudioName + ".pcm";
            AudioDecoder audioDecoder = new AudioDecoder(m4aPath, pathPCM, mAudioName);
            audioDecoder.setDecodeListener(new AudioDecoder.DecodeListener() {
                @Override
                public void decodeFinish(String decodeFilepath) {
                    LogUtils.w("abcabcabc", "decode time = " + System.currentTimeMillis());
                    EventBus.getDefault().post(new EventCenter<>(mAudioName, EventCenter.EVENT_CODE_SCORE_DOWNLOAD_SUCCESS));
                    mIsDownloading = false;
                }

                @Override
                public void decodeProgress(int progress) {
                    EventBus.getDefault().post(new EventCenter<>(new ProgressEventBean(mAudioName, progress), EventCenter.EVENT_CODE_SCORE_DECODE_UPDATE_PROGRESS));
                }

                @Override
                public void decodeFailed() {
                    CommonTools.showToast(ScoreActivity.this, "配乐解码失败,请更换音频文件后重试~");
                    EventBus.getDefault().post(new EventCenter<>(mAudioName, EventCenter.EVENT_CODE_SCORE_DOWNLOAD_FAILED));
                    mIsDownloading = false;
                }
            });
            audioDecoder.start();
        }
    }

    @Download.onTaskRunning
    protected void taskRunning(DownloadTask task) {
        if (!TextUtils.equals(task.getKey(), mDownloadUrl)) {
            return;
        }
        // Download percent goes out under a separate event code from decode progress, so fragments
        // can show both phases.
        int p = task.getPercent();
        EventBus.getDefault().post(new EventCenter<>(new ProgressEventBean(mAudioName, p), EventCenter.EVENT_CODE_SCORE_DOWNLOAD_UPDATE_PROGRESS));
    }

    public boolean getIsDowning() {
        return mIsDownloading;
    }

    @Override
    protected void onDestroy() {
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (mHXMusic != null) {
            mHXMusic = null;
        }

        // The selection is posted before unregistering so another screen receives the final
        // choice.
        Aria.download(this).unRegister();
        EventBus.getDefault().post(new EventCenter<>(mSelectedBgmName, EventCenter.EVENT_CODE_BGM_SELECTED_TO_LUZHI));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {

    }

    /**
     * Pager adapter that reads the activity's shared lists, so it must be notified whenever they
     * change.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        private MyAdapter(FragmentManager fm) {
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
}
