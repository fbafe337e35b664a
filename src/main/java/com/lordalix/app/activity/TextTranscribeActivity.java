/*
 * Shows a book's text, fetched by the presenter, in a WebView and lets the user record a reading
 * of it to a PCM file, optionally with a chosen background track. onCreate binds views, registers
 * for EventBus and headset broadcasts, requests microphone permission, starts the book fetch on a
 * new thread and builds the recorder. getBookSuccess then fills the page and the book fields that
 * save and ranking use. Clicks drive the recorder through start, pause, resume and reset, while
 * recorder callbacks keep mRecordState, which audition, retake, score and onPause read to decide
 * whether to pause first. Background-track choices and headset changes arrive as EventBus events,
 * and onDestroy stops the recorder and unregisters both listeners.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.receiver.HeadsetReceiver;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.score.util.TimeUtil;
import com.lordalix.app.transcribe.bean.BookBean;
import com.lordalix.app.transcribe.callback.Callback_TextTranscribeActivity;
import com.lordalix.app.transcribe.presenter.TextTranscribeActivityPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.SetTextSizeView;
import com.lordalix.app.widget.LoadDialog;
import com.lordalix.app.widget.MyWebView;
import com.lordalix.app.widget.dialog.AuditionDialog1;
import com.lordalix.app.widget.dialog.ScoreScoreDialog;
import com.blankj.utilcode.util.SPUtils;
import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 *  文本篇 - 摘录
 */
public class TextTranscribeActivity extends BaseMvpActivity<TextTranscribeActivity,TextTranscribeActivityPresenter> implements Callback_TextTranscribeActivity.getMian, ScoreScoreDialog.selectScore {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_ranking)
    RelativeLayout ivRanking;

    /**
     * Values written into mRecordState by the recorder callbacks; its initial 0 means the recorder
     * has reported no state yet, so no click path pauses it.
     */
    private static final int RECORD_START = 1;
    private static final int RECORD_PAUSE = 2;
    private static final int RECORD_STOP = 3;
    private static final String TAG = TextTranscribeActivity.class.getSimpleName();

    @BindView(R.id.web_view)
    MyWebView mWebView;
    @BindView(R.id.textBar)
    SeekBar textBar;
    @BindView(R.id.freedomNum) //%
    TextView freedomNum;

    @BindView(R.id.freedomTranscribeTv)
    TextView tvRecordTime;
    /**
     * Elapsed recording time in whole seconds, set from onRecording; it is handed to the audition
     * dialog and saved as the release's total time.
     */
    private int mCurrentDuration;
    /**
     * Set by the first start of the current recorder and cleared only by a confirmed retake; it
     * decides start versus resume, whether a track is set or hot-swapped, and whether leaving asks
     * for confirmation.
     */
    private boolean isStartedRecord;
    /**
     * A new timestamped .pcm path under the background-music PCM directory each time
     * initMp3Recorder runs; a confirmed discard or retake deletes this file.
     */
    private String mSavePath;
    private WebSettings mWebViewSettings;
    /**
     * Last position chosen on the font size bar, restored when the bar is shown again; the WebView
     * text zoom is position * 25 + 100 percent.
     */
    private int mFontSizePos;

    @BindView(R.id.freedomTranscribe)
    ImageView freedomTranscribe;
    @BindView(R.id.freedomAudition)
    ImageView freedomAudition;
    @BindView(R.id.freedomRetake)
    ImageView freedomRetake;
    @BindView(R.id.freedomSave)
    ImageView freedomSave;
    @BindView(R.id.freedomScore)
    ImageView freedomScore;
    @BindView(R.id.scoreName)
    TextView scoreName;
    @BindView(R.id.freedomRl4)
    RelativeLayout rlVolume;
    @BindView(R.id.iv_help)
    RelativeLayout iv_help;

    /**
     * Intent extra keys used by both getIntent factories and read back in onCreate and
     * getIntentParams.
     */
    private static final String BOOK_ID = "BOOK_ID";
    private static final String BOOK_TITLE = "BOOK_TITLE";
    private static final String BOOK_AUTHOR = "BOOK_AUTHOR";
    private Unbinder unBinder;
    /**
     * Null or empty when no track is chosen; otherwise the track file is <background PCM
     * dir>/<name>.pcm.
     */
    private String mSelectedBgmName; //选择的配乐名字

    //-------------------------------

    private TextTranscribeActivityPresenter mPresenter;
    private Gson mGson;
    private Mp3Recorder mRecorder;
    /**
     * Set true on every tap of the record button and reset to false only when a discard or retake
     * dialog is confirmed; while true, help, more and ranking only show a toast.
     */
    private boolean mRecordStarted = false;//录音是否已经开始
    private String mBookName;
    private String mBookAuthor;
    private String mPicUrl;
    private String mCatalogId;
    /**
     * Set to 1 once the book loads and copied into the release record on save.
     */
    private int mReleaseType;
    private String mUserId;
    private String mToken;
    /**
     * Headset state from EventBus events, copied into each recorder that initMp3Recorder builds.
     */
    private boolean mHeadSetIn;
    /**
     * Read once in onCreate from the "monitor" preference and reapplied to the recorder on every
     * headset change.
     */
    private boolean mMonitorOpen;
    private ScoreScoreDialog mScoreScoreDialog;
    private HeadsetReceiver headsetReceiver;
    private HighLight mHightLight;
    private SPUtils mInstance;
    private int mRecordState = 0; // 1 start 2 pause 3 stop
    private String mBookId;
    /**
     * Full HTML page built in getBookSuccess and passed to the ranking screen; null until the book
     * loads.
     */
    private String mHtmlIntent;


    /**
     * Title and author extras seed mBookName and mBookAuthor in getIntentParams; getBookSuccess
     * overwrites both with the server's values.
     */
    public static Intent getIntent(Context context, String bookid, String booktitle, String bookAuthor) {
        Intent intent = new Intent(context, TextTranscribeActivity.class);
        intent.putExtra(BOOK_ID, bookid);
        intent.putExtra(BOOK_TITLE, booktitle);
        intent.putExtra(BOOK_AUTHOR, bookAuthor);
        return intent;
    }

    /**
     * With only the id, title and author stay null until the book response arrives.
     */
    public static Intent getIntent(Context context, String bookid) {
        Intent intent = new Intent(context, TextTranscribeActivity.class);
        intent.putExtra(BOOK_ID, bookid);
        return intent;
    }

    /**
     * Points at the most recently created instance from onCreate until onDestroy sets it back to
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextTranscribeActivity textTranscribeActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_transcribe);
        unBinder = ButterKnife.bind(this);
        // Matched by the unregister in onDestroy; activityOnEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);

        mGson = new Gson();
        textTranscribeActivity = this;
        registerHeadsetPlugReceiver();
        // User id and token default to an empty string when absent; the token is sent with the
        // book request below.
        SharedPreferences sharedPreferences = getSharedPreferences("login", 0); //这取出来的就是上次存入的userid
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        // 录音权限是危险权限   如果6以上的手机没有这个权限怎进行提示
        String[] PERMISSIONS_STORAGE = {Manifest.permission.RECORD_AUDIO
        };
        // 检查录音权限
        int permission = ContextCompat.checkSelfPermission(TextTranscribeActivity.this,
                Manifest.permission.RECORD_AUDIO);
        // The request only shows the system dialog; setup continues below without waiting for the
        // answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有录音权限，去申请录音权限，会弹出对话框
            ActivityCompat.requestPermissions(TextTranscribeActivity.this, PERMISSIONS_STORAGE,1);
        }

        // Must be read before initMp3Recorder further down, which copies it into the recorder.
        mMonitorOpen = SPUtils.getInstance().getBoolean("monitor");
        // Runs after ButterKnife.bind because it uses the bound views; at this point mRecorder is
        // still null.
        initViewState();
        getIntentParams();

        // The loading dialog stays up until getBookSuccess dismisses it; the fetch itself runs on
        // a new thread with the raw book id extra.
        LoadDialog.show(this, "加载中..");
        new Thread(() -> mPresenter.getBookById(mToken, getIntent().getStringExtra(BOOK_ID))).start();


        // The recorder utility is initialised with the application context before the first
        // Mp3Recorder is built.
        Mp3RecorderUtil.init(getApplicationContext(), true);
        initMp3Recorder();

        mInstance = SPUtils.getInstance();
        // The guide keeps appearing until the key "USER_GUIDE_V1_4" holds that same string, which
        // the guide's click callback writes.
        if (!TextUtils.equals("USER_GUIDE_V1_4", mInstance.getString("USER_GUIDE_V1_4"))) {
            showNextTipViewOnCreated();
        }
    }

    /**
     * 注册耳机广播接收器
     */
    private void registerHeadsetPlugReceiver() {
        // Listens for headset plug broadcasts; onDestroy unregisters it.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        this.registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * 添加操作提示
     */
    private void showNextTipViewOnCreated() {
        // With autoRemove off and enableNext on, each tap steps from the help-button tip to the
        // score-button tip; highlights are added only in the layout callback, once view bounds are
        // known.
        mHightLight = new HighLight(this).autoRemove(false).enableNext().maskColor(ContextCompat.getColor(this, R.color.halflucency_dark)).setOnLayoutCallback(() -> {
            mHightLight.addHighLight(iv_help, R.layout.user_guide_version1_5, new OnBaseCallback() {

                @Override
                public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                    // Right margin is the 750pt design width in pixels minus the target's right
                    // edge minus 82pt; e.g. 1080 - 900 - 118 = 62px. The top margin puts the tip
                    // just under the target.
                    marginInfo.rightMargin = DensityHelper.pt2px(TextTranscribeActivity.this, 750) - rectF.right - DensityHelper.pt2px(TextTranscribeActivity.this, 82);
                    marginInfo.topMargin = rectF.top + rectF.height();
                }
            }, new CircleLightShape()).addHighLight(freedomScore, R.layout.user_guide_version1_6, new OnBaseCallback() {

                @Override
                public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                    marginInfo.rightMargin = DensityHelper.pt2px(TextTranscribeActivity.this, 750) - rectF.right - DensityHelper.pt2px(TextTranscribeActivity.this, 88);
                    // Bottom margin adds the target's height and 5pt to the given margin, placing
                    // the tip above the score button.
                    marginInfo.bottomMargin = bottomMargin + rectF.height() + DensityHelper.pt2px(TextTranscribeActivity.this, 5);
                }
            }, new CircleLightShape());
            mHightLight.show();
        }).setClickCallback(() -> {
            // Written on every tap, so the guide counts as seen from the first tap even if it is
            // not stepped through to the end.
            mInstance.put("USER_GUIDE_V1_4", "USER_GUIDE_V1_4"); //标识用户已读过用户指南并不再显示
            if (null != mHightLight) {
                mHightLight.next();
            }
        });
    }


    /**
     * 获取传递进来的参数
     */
    private void getIntentParams() {
        Intent intent = getIntent();
        // Either value stays null when the extra is missing, e.g. when the id-only factory was
        // used.
        if (EmptyUtils.isNotEmpty(intent)) {
            mBookName = intent.getStringExtra(BOOK_TITLE);
            mBookAuthor = intent.getStringExtra(BOOK_AUTHOR);
        }
    }

    @Override
    public TextTranscribeActivityPresenter initPresenter() {
        // The presenter gets this activity as its view, and mPresenter is kept for the book fetch
        // in onCreate.
        mPresenter = new TextTranscribeActivityPresenter(TextTranscribeActivity.this);
        return mPresenter;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Whenever this screen comes to the front while the music service is playing, a local
        // broadcast asks it to pause.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            Intent intent = new Intent("ACTION_OPT_MUSIC_PAUSE");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * 初始化ViewState
     */
    private void initViewState() {
        // The slider and its label start at 50; the recorder only gets a volume when the value
        // changes later.
        textBar.setProgress(50); //默认50
        freedomNum.setText(String.valueOf(50));
        textBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.setProgress(progress);
                }
                freedomNum.setText(String.valueOf(progress));
                // The null check covers the period before initMp3Recorder in onCreate and after
                // onDestroy clears the recorder.
                if (mRecorder != null) {
                    mRecorder.setBgMusicVolume(progress); //实时调节背景音乐大小
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The volume row is shown only while a background track is selected, as set in
        // activityOnEvent.
        rlVolume.setVisibility(View.GONE); //默认不显示
        // Audition, retake and save stay disabled until 3.3 seconds after the first start.
        updateImageViewState(false);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundResource(R.drawable.text_transcribe_bak);
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));  // 设置背景透明
        // Returning true consumes the long press, so the WebView shows no selection or context
        // menu.
        mWebView.setOnLongClickListener(v -> true);
        mWebViewSettings = mWebView.getSettings();
        // Zoom support is enabled; the font size popup later changes text size through
        // setTextZoom.
        mWebViewSettings.setSupportZoom(true);
        mWebViewSettings.setLoadWithOverviewMode(true);
    }

    private void initMp3Recorder() {
        // Each call builds a fresh recorder with the current headset and monitor flags and a new
        // output file; onCreate and a confirmed retake call it.
        mRecorder = new Mp3Recorder();
        mRecorder.setHeadSet(mHeadSetIn);
        mRecorder.setMonitor(mMonitorOpen);
        mSavePath = FileUtils.getBgmPCMDir() + "/" + System.currentTimeMillis() + ".pcm";
        mRecorder.setOutputFile(mSavePath)
                .setMaxDuration(1800) //设置录音最大时间30分钟
                .setCallback(new Mp3Recorder.Callback() {
                    @Override
                    public void onRecording(double arg0, double arg1) {
                        // arg0 is divided by 1000 into whole seconds, e.g. 65400 gives 65; the
                        // label updates only after the first start and while the view is still
                        // bound.
                        if (isStartedRecord && null != tvRecordTime) {
                            mCurrentDuration = (int) (arg0 / 1000);
                            tvRecordTime.setText(TimeUtil.getTime(mCurrentDuration));
                        }
                        LogUtils.i(TAG, "onRecording : duration = " + arg0 + " , volume = " + arg1);
                    }

                    @Override
                    public void onStart() {
                        LogUtils.d(TAG, "onStart");
                        // Resume also maps to START, so START always means actively capturing;
                        // reset and the duration cap both map to STOP.
                        mRecordState = RECORD_START;
                    }

                    @Override
                    public void onPause() {
                        LogUtils.d(TAG, "onPause");
                        mRecordState = RECORD_PAUSE;
                    }

                    @Override
                    public void onResume() {
                        LogUtils.d(TAG, "onResume");
                        mRecordState = RECORD_START;
                    }

                    @Override
                    public void onStop(int action) {
                        LogUtils.i(TAG, "onStop : action = " + action);
                        mRecordState = RECORD_STOP;
                    }

                    @Override
                    public void onReset() {
                        LogUtils.d(TAG, "onReset");
                        // A reset leaves the recorder idle, so it counts as stopped.
                        mRecordState = RECORD_STOP;
                    }

                    @Override
                    public void onMaxDurationReached() {
                        LogUtils.d(TAG, "onMaxDurationReached");
                        // After the cap the state is STOP, so audition, retake, score and onPause
                        // no longer call pause.
                        mRecordState = RECORD_STOP;
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_help, R.id.iv_more, R.id.iv_ranking, R.id.freedomTranscribe, R.id.freedomScore, R.id.freedomAudition, R.id.freedomRetake, R.id.freedomSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Confirmation is needed only once recording has started; otherwise the screen
                // just closes.
                if (isStartedRecord) {
                    showAlertDialog(1);
                } else {
                    finish();
                }
                break;
            case R.id.iv_help: //帮助
                // Help, more and ranking are all blocked by mRecordStarted rather than by the
                // recorder state.
                if (mRecordStarted) {
                    CommonTools.showToast(TextTranscribeActivity.this, "创作过程中不能查看哦！");
                } else {
                    startActivity(new Intent(TextTranscribeActivity.this, HelpActivity.class));
                }
                break;
            case R.id.iv_more:
                if (mRecordStarted) {
                    CommonTools.showToast(TextTranscribeActivity.this, "创作过程中不能查看哦！");
                } else {
                    showMorePopWindow(); //未录音的时候可以显示Popwindow
                }
                break;
            case R.id.iv_ranking: //未录音的时候可以查看排行
                if (mRecordStarted) {
                    CommonTools.showToast(TextTranscribeActivity.this, "创作过程中不能查看哦！");
                } else {
                    // The ranking screen gets the built HTML and book fields, which stay null or
                    // intent values until the book loads.
                    startActivity(TextRankingActivity.getIntent(TextTranscribeActivity.this, mHtmlIntent, mBookId, mBookName, mBookAuthor));
                }
                break;
            case R.id.freedomTranscribe: //摘录
                if (TextUtils.isEmpty(mSelectedBgmName)) { //如果名字为空
                    startOrPauseRecord();
                } else { //如果名字不为空
                    startOrPauseRecord();
                }
                break;
            case R.id.freedomAudition: //试听
                // Only active capture is paused, and the record button is unselected so its next
                // tap resumes; the dialog plays mSavePath up to mCurrentDuration.
                if (mRecordState == RECORD_START)  {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                AuditionDialog1 auditionDialog = new AuditionDialog1(TextTranscribeActivity.this, mSavePath, mCurrentDuration);
                auditionDialog.setCancelable(false);
                auditionDialog.show();
                break;
            case R.id.freedomRetake: //重录
                if (mRecordState == RECORD_START) {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                // Index 0 opens the retake dialog, which deletes the file and rebuilds the
                // recorder on confirm.
                showAlertDialog(0);
                break;
            case R.id.freedomSave: //保存
                // Save pauses without checking state and does not stop the recorder; the release
                // record carries the book's catalog id, title, duration, release type, picture, id
                // and the PCM path.
                mRecorder.pause();
                freedomTranscribe.setSelected(false);
                MyReleaseRecordBean myReleaseRecordBean = new MyReleaseRecordBean();
                myReleaseRecordBean.setStoryTypeId(mCatalogId);
                myReleaseRecordBean.setTitle(mBookName);
                myReleaseRecordBean.setTotalTime(mCurrentDuration);
                myReleaseRecordBean.setReleaseType(mReleaseType);
                myReleaseRecordBean.setReleasePhotoPath(mPicUrl);
                myReleaseRecordBean.setBookId(mBookId);
                myReleaseRecordBean.setLocalPcmPath(mSavePath);
                startActivity(ReleaseRecordActivity.getIntent(TextTranscribeActivity.this, myReleaseRecordBean));
                break;
            case R.id.freedomScore: //原创的-配音
                if (mRecordState == RECORD_START) {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                // The score button's selected state mirrors whether a track is chosen, as set by
                // activityOnEvent and deleteCurrentScore.
                if (!freedomScore.isSelected()) { //如果没有配乐的时候就去配乐
                    startActivity(ScoreActivity.getIntent(this, mSelectedBgmName)); //跳转配乐页面
                } else { //如果已经加入了配乐  就做删除配乐选项
                    mScoreScoreDialog = new ScoreScoreDialog(TextTranscribeActivity.this);
                    mScoreScoreDialog.setListeners(TextTranscribeActivity.this);
                    mScoreScoreDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses active capture, and unselecting the record button makes its
        // next tap resume rather than pause.
        if (mRecordState == RECORD_START) {
            mRecorder.pause();
            freedomTranscribe.setSelected(false);
        }
    }

    /**
     * 开始/暂停  录音
     */
    private void startOrPauseRecord() {
        // Set on every tap, whether it starts, resumes or pauses.
        mRecordStarted = true;
        // A selected record button means capturing: if not selected, the tap starts or resumes; if
        // selected, it pauses. The selection flips at the end.
        if (!freedomTranscribe.isSelected()) {  // 开始用户摘录
            if (!isStartedRecord) {
                mRecorder.start();
                isStartedRecord = true;
                // The Handler is created on the main thread, so the buttons are enabled there 3300
                // ms after the first start.
                new Handler().postDelayed(() -> updateImageViewState(true), 3300);
            } else {
                mRecorder.resume();
            }
        } else {
            mRecorder.pause();
        }
        freedomTranscribe.setSelected(!freedomTranscribe.isSelected());
    }

    private void updateImageViewState(boolean state) {
        freedomAudition.setEnabled(state);
        freedomRetake.setEnabled(state);
        freedomSave.setEnabled(state);
    }

    @Override
    public void selectScoreType(String type) {
        if (mScoreScoreDialog != null) {
            mScoreScoreDialog.dismiss();
        }
        switch (type) {
            case "TYPE_QIE_HUAN_PEI_YUE":
                startActivity(ScoreActivity.getIntent(this, mSelectedBgmName));
                break;
            case "TYPE_SHAN_CHU_PEI_YUE":
                deleteCurrentScore();
                break;
            case "TYPE_GUAN_BI":
                break;
            default:
        }
    }

    /**
     * Clears the name, removes the recorder's track path and notifies it with null, then resets
     * the button, hides the volume row and blanks the label.
     */
    private void deleteCurrentScore() {
        mSelectedBgmName = null;
        mRecorder.setBgMusicPath(null);
        mRecorder.notifiBgMusicChanged(null);
        freedomScore.setSelected(false);
        rlVolume.setVisibility(View.GONE);
        scoreName.setText(mSelectedBgmName);
    }

    /**
     * 配乐 eventbus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_BGM_SELECTED_TO_LUZHI: //获取配乐信息
                // e.g. a name of "rain" gives <background PCM dir>/rain.pcm; before the first
                // start the path is only set, afterwards the running recording is told of the
                // change.
                mSelectedBgmName = (String) eventCenter.getData(); //获取配乐
                String bgPcmBgMusicPath = FileUtils.getBgmPCMDir() + "/" + mSelectedBgmName + ".pcm";
                if (!isStartedRecord) {
                    mRecorder.setBgMusicPath(bgPcmBgMusicPath);
                } else {
                    mRecorder.notifiBgMusicChanged(bgPcmBgMusicPath);
                }
                freedomScore.setSelected(!TextUtils.isEmpty(mSelectedBgmName));
                rlVolume.setVisibility(TextUtils.isEmpty(mSelectedBgmName) ? View.GONE : View.VISIBLE);
                scoreName.setText(mSelectedBgmName);
                break;
            case EventCenter.EVENT_CODE_HEADSET_IN: //耳机插入
                // The flag is stored even when there is no recorder, so the next initMp3Recorder
                // picks it up; monitoring is reapplied with the same preference value.
                mHeadSetIn = true;
                if (mRecorder != null) {
                    mRecorder.setHeadSet(true);
                    mRecorder.setMonitor(mMonitorOpen);
                }
                break;
            case EventCenter.EVENT_CODE_HEADSET_OUT: //耳机拔出
                mHeadSetIn = false;
                if (mRecorder != null) {
                    mRecorder.setHeadSet(false);
                    mRecorder.setMonitor(mMonitorOpen);
                }
                break;
            case EventCenter.EVENT_CODE_TEXTRECORD_UPDATE:
                CommonTools.showToast(this, "感谢您的反馈");
                break;
            default:
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back icon: confirm once recording has
        // started.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStartedRecord) {
            showAlertDialog(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 录音警告提示框
     */
    private void showAlertDialog(int clearIndex) {
        // The dialog is shown first so its window exists, then its content is replaced with
        // dialog_text, whose views are looked up below.
        final AlertDialog alertDialog = new AlertDialog.Builder(TextTranscribeActivity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_text);
        alertDialog.setCancelable(false);
        TextView playClear = alertDialog.findViewById(R.id.dialogPlayClear);//第一行
        TextView dialogCancel = alertDialog.findViewById(R.id.dialogCancel);
        TextView dialogConfirm = alertDialog.findViewById(R.id.dialogConfirm);

        String message = null, confirmText = null;
        // 0 means retake and 1 means discard and leave; any other index leaves the message and
        // confirm text null.
        if (clearIndex == 0) {
            message = "删除已录制的内容，重新录制？";
            confirmText = "删除";
        } else if (clearIndex == 1) {
            message = "录音未保存，确定放弃录音吗？";
            confirmText = "确定";
        }

        playClear.setText(message);
        dialogCancel.setText("取消");
        dialogConfirm.setText(confirmText);
        dialogCancel.setOnClickListener(v -> alertDialog.cancel());

        // Both confirmations clear mRecordStarted and delete the current PCM file before the
        // index-specific steps.
        dialogConfirm.setOnClickListener(v -> {
            mRecordStarted = false;
            File file = new File(mSavePath);
            if (file.exists()) {
                file.delete();
            }

            switch (clearIndex) {
                case 0:
                    deleteCurrentScore();
                    // For a retake, the track is cleared and the recorder is reset and detached,
                    // then rebuilt with a new file. Because isStartedRecord is false, the next tap
                    // starts a fresh recording.
                    mRecorder.reset();
                    mRecorder.setCallback(null);
                    mRecorder = null;
                    isStartedRecord = false;
                    tvRecordTime.setText("00:00");
                    updateImageViewState(false);
                    initMp3Recorder();
                    break;
                case 1:
                    // Discard closes the screen; onDestroy then stops and releases the recorder.
                    finish();
                    break;
                default:
            }
            alertDialog.cancel();
        });
    }

    /**
     * activity销毁的时候去销毁eventbus  防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        textTranscribeActivity = null; //销毁Activity的时候把静态引用置空
        // Paired with registerHeadsetPlugReceiver in onCreate.
        unregisterReceiver(headsetReceiver);
        if (mRecorder != null) {
            // 取消混音会话 结束当前录音
            mRecorder.stop(3);
            mRecorder.setCallback(null);
            mRecorder = null;
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 展示PopupWindow
     */
    private void showMorePopWindow() {
        // The popup drops down under the more button, dims the background and closes on an outside
        // touch.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_textmore, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .enableOutsideTouchableDissmiss(true)//点击外部popWindow消失
                .create()
                .showAsDropDown(ivMore);

        LinearLayout pop_TextMore = contentView.findViewById(R.id.pop_TextMore);
        LinearLayout pop_FontSize = contentView.findViewById(R.id.pop_FontSize); //改变字体大小
        LinearLayout pop_Moreover = contentView.findViewById(R.id.pop_Moreover);
        // The more popup closes first, then the font size popup opens.
        pop_FontSize.setOnClickListener(v -> {
            popWindow.dissmiss();  //先消除弹窗
            showFontSizePopupWindow(); //在展示字体大小的弹窗
        });
        pop_Moreover.setOnClickListener(v -> {
            popWindow.dissmiss();  //先消除弹窗
            startActivity(MoreovreActivity.getIntent(this,mBookId,"2"));
        });
    }

    /**
     * 展示PopupWindow
     */
    private void showFontSizePopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_font_size, null);
        //显示PopupWindow
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setView(contentView).enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .enableOutsideTouchableDissmiss(true)//点击外部popWindow消失
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        //监听PopupWindowBar
        SetTextSizeView textSizeBar = contentView.findViewById(R.id.textSizeBar);
        textSizeBar.setOnPointResultListener(position -> {
            // Zoom is 100% at position 0 and grows by 25 per step, e.g. position 2 gives 150%.
            mWebViewSettings.setTextZoom(position * 25 + 100);  // 设置字体大小
            mFontSizePos = position;
        });
        // Restores the last chosen position, which starts at 0 (100%).
        textSizeBar.setDefaultPos(mFontSizePos); //设置字体位置
        TextView popClose = contentView.findViewById(R.id.popClose);
        popClose.setOnClickListener(v -> popWindow.dissmiss());
    }

    /**
     * 获取书籍信息成功
     * 展示到页面上
     */
    @Override
    public void getBookSuccess(String Book) {
        try {
            // The loading dialog is dismissed only after the JSON has been parsed into BookBean.
            BookBean bookBean = mGson.fromJson(Book, BookBean.class);
            LoadDialog.dismiss(this);
            if (bookBean.isOk()) {
                BookBean.DataBean dataBean = bookBean.getData();
                // The page holds the title heading, the author line, the content passed through
                // DecodeUser.getFromBase64 and the click count; the same string is kept in
                // mHtmlIntent for the ranking screen.
                String html = mHtmlIntent = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n"
                        + "<html>\n"
                        + "<head>\n"
                        + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"
                        + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">\n"
                        + "<title></title>\n"
                        + "<meta name=\"Generator\" content=\"Cocoa HTML Writer\">\n"
                        + "<style type=\"text/css\">\n"
                        + "p.p1 {margin: 0.0px 0.0px 0.0px 0.0px}\n"
                        + "span.s1 {font-family: 'Helvetica'; font-weight: normal; font-style: normal; font-size: 12.00pt}\n"
                        + "span.Apple-tab-span {white-space:pre}\n"
                        + "</style>\n"
                        + "</head>\n"
                        + "<body>\n"
                        + "<p class=\"p1\"><span class=\"s1\">"
                        + "<p>"
                        + "<h2>"
                        + dataBean.getName()
                        + "</h2></p>"
                        + "<p>"
                        + "<font color='red'> "
                        + "</font>"
                        + "<font color='DarkGray'>原作者："
                        + dataBean.getOriginal_author()
                        + "</font></p>"
                        + DecodeUser.getFromBase64(dataBean.getContent())
                        + "<p><font color='DarkGray'>点击量："
                        + dataBean.getClick_sum()
                        + "</font></p></span></p>\n"
                        + "</body>\n"
                        + "</html>\n";

                // Server values replace the intent's title and author and supply the fields that
                // save and ranking read.
                mBookId = dataBean.getId();
                mPicUrl = dataBean.getPic();
                mReleaseType = 1;
                mCatalogId = dataBean.getCatalog_id();
                mBookName = dataBean.getName();
                mBookAuthor = dataBean.getOriginal_author();

                //使用WebView加载显示url
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Loaded as UTF-8 HTML with a null base URL, after single-column layout is set.
                mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else {
                // The same toast is shown when the response is not ok and when parsing or building
                // throws.
                CommonTools.showToast(TextTranscribeActivity.this, "获取文本信息失败");
            }
        } catch (Exception e) {
            CommonTools.showToast(TextTranscribeActivity.this, "获取文本信息失败");
            e.printStackTrace();
        }
    }
}
