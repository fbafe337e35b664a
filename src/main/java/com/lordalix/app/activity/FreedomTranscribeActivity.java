/*
 * Records the user's voice to a PCM file through an Mp3Recorder, optionally mixed with a chosen
 * background score, and passes that file to the audition, retake, score-selection and release
 * screens. onCreate binds the views, registers for EventBus and headset-plug broadcasts, reads the
 * login credentials and builds the recorder. The recorder's callback keeps mRecordState and the
 * elapsed-time label current. Clicks arrive in onViewClicked, which pauses an active recording
 * before opening any dialog or screen. EventBus events deliver the chosen score and headset
 * changes to the recorder, and onDestroy stops the recorder and undoes each registration made in
 * onCreate.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import com.lordalix.app.score.util.TimeUtil;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.dialog.AuditionDialog1;
import com.lordalix.app.widget.dialog.ScoreScoreDialog;
import com.blankj.utilcode.util.SPUtils;
import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ScoreScoreDialog.selectScore so the score dialog opened from the score button reports
 * its choice back through selectScoreType.
 */
public class FreedomTranscribeActivity extends BaseActivity implements ScoreScoreDialog.selectScore {
    private static final String TAG = "FreedomTranscribeActivi";
    @SuppressLint("StaticFieldLeak")
    public static FreedomTranscribeActivity freedomTranscribeActivity;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.scoreName)
    TextView scoreName;
    @BindView(R.id.textBar)
    SeekBar yluoSeekBar;
    @BindView(R.id.freedomNum)
    TextView freedomNum;
    @BindView(R.id.freedomAudition)
    ImageView freedomAudition;
    @BindView(R.id.freedomRetake)
    ImageView freedomRetake;
    @BindView(R.id.freedomTranscribe)
    ImageView freedomTranscribe;
    @BindView(R.id.freedomScore)
    ImageView freedomScore;
    @BindView(R.id.freedomSave)
    ImageView freedomSave;
    @BindView(R.id.freedomRl4)
    RelativeLayout rlVolume;
    @BindView(R.id.freedomTranscribeTv)
    TextView tvRecordTime;
    private String mToken;
    private String mUserId;
    /**
     * Becomes true on the first start and is cleared only by a confirmed retake; it decides
     * between start and resume, and whether leaving the screen asks for confirmation.
     */
    private boolean isStartedRecord; // 是否已经开始录音
    /**
     * Set on any record tap and cleared when either confirm dialog is accepted; while true the
     * help screen is refused.
     */
    private // 录音是否启动
    boolean mRecordStarted = false;
    // 当前录音时长
    private int mCurrentDuration;
    private String mSelectedBgmName; // 已经选择的背景乐曲名
    private Mp3Recorder mRecorder;
    /**
     * Written only by the recorder callbacks, so it follows what the recorder reports rather than
     * the button state. Its initial 0 matches none of the three constants, so the pause checks do
     * nothing before the first start.
     */
    private int mRecordState = 0; // 当前录音状态
    private static final int RECORD_START = 0x01;//录音开始
    private static final int RECORD_PAUSE = 0x02;//录音暂停
    private static final int RECORD_STOP = 0x03;//录音停止

    private boolean mHeadSetIn; // 是否插入耳机
    private boolean mMonitorOpen; // 是否开启监听

    /**
     * A fresh timestamped path is built by every initMp3Recorder call, so a retake records into a
     * new file after the old one is deleted.
     */
    private String mSavePath; // 音频保存路径 pcm文件路径
    private ScoreScoreDialog mScoreScoreDialog;
    private HeadsetReceiver headsetReceiver;
    private Unbinder unBinder;

    public FreedomTranscribeActivity() {
        super();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_transcribe);
        unBinder = ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ivMenu.setImageResource(R.mipmap.faq);
        freedomTranscribeActivity = this;
        // Unregistered in onDestroy.
        registerHeadsetPlugReceiver();
        SharedPreferences userInfo = getSharedPreferences("login", 0);
        mUserId  = userInfo.getString("userid", "");
        mToken = userInfo.getString("token", "");//获取本地保存的Token
        String[] mPermissionList = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
        // Asks for the microphone with request code 1; the recorder is still built below whatever
        // the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, mPermissionList, 1);

        }
        // Read once here and handed to the recorder again on every headset change.
        mMonitorOpen = SPUtils.getInstance().getBoolean("monitor");
        initViewState();
        // Initialised before the recorder is built on the next line.
        Mp3RecorderUtil.init(getApplicationContext(), true);
        initMp3Recorder();



    }

    private void registerHeadsetPlugReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are read again so that a login finished in LoginActivity, which the record
        // button opens, takes effect on return.
        SharedPreferences userInfo = getSharedPreferences("login", 0);
        mToken  = userInfo.getString("token", "");
        mUserId = userInfo.getString("userid", "");
        // Playback in MusicService is paused by a local broadcast so it does not keep playing
        // while this screen is in front.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            Intent intent = new Intent("ACTION_OPT_MUSIC_PAUSE");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }


    /**
     * 初始化视图状态
     */
    private void initViewState() {
        // Background volume starts at 50, and the label is set to match.
        yluoSeekBar.setProgress(50);
        freedomNum.setText(String.valueOf(50));

        yluoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.setProgress(progress);
                }
                freedomNum.setText(String.valueOf(progress));
                // Skipped once the recorder has been released in onDestroy.
                if (mRecorder != null) {
                    mRecorder.setBgMusicVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The volume row stays hidden until a score is chosen, and audition, retake and save stay
        // disabled until a recording has run.
        rlVolume.setVisibility(View.GONE);
        updateImageViewState(false);
    }

    private void initMp3Recorder() {
        mRecorder = new Mp3Recorder();
        // Headset and monitor state are copied at build time; later changes arrive through the
        // headset events.
        mRecorder.setHeadSet(mHeadSetIn);
        mRecorder.setMonitor(mMonitorOpen);

        mSavePath = FileUtils.getBgmPCMDir() + "/" + System.currentTimeMillis() + ".pcm";
        // Output file, maximum duration and callback are configured in one chain before any start
        // call.
        mRecorder.setOutputFile(mSavePath)
                .setMaxDuration(1800)
                .setCallback(new Mp3Recorder.Callback() {
                    @Override
                    public void onRecording(double time, double volume) {
                        // The label is only updated after the user has started; the view is null
                        // once bindings are cleared.
                        if (isStartedRecord && tvRecordTime != null) {
                            mCurrentDuration = (int) (time / 1000);
                            tvRecordTime.setText(TimeUtil.getTime(mCurrentDuration));
                        }
                        LogUtils.i(TAG, "onRecording : duration = " + time + " , volume = " + volume);
                    }

                    // Start and resume map to RECORD_START, pause to RECORD_PAUSE, and stop, reset
                    // and reaching the maximum duration to RECORD_STOP.
                    @Override
                    public void onStart() {
                        LogUtils.d(TAG, "onStart");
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
                    public void onStop(int state) {
                        LogUtils.i(TAG, "onStop : action = " + state);
                        mRecordState = RECORD_STOP;
                    }

                    @Override
                    public void onReset() {
                        LogUtils.d(TAG, "onReset");
                        mRecordState = RECORD_STOP;
                    }

                    @Override
                    public void onMaxDurationReached() {
                        LogUtils.d(TAG, "onMaxDurationReached");
                        mRecordState = RECORD_STOP;
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses recording and unselects the button, so the next tap resumes
        // instead of starting again.
        if (mRecordState == RECORD_START) {
            mRecorder.pause();
            // 暂停录制
            freedomTranscribe.setSelected(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.freedomAudition, R.id.freedomRetake, R.id.freedomTranscribe, R.id.freedomScore, R.id.freedomSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedomAudition:
                // The audition dialog gets the PCM path and the second count reached so far.
                if (mRecordState == RECORD_START) {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                AuditionDialog1 auditionDialog = new AuditionDialog1(FreedomTranscribeActivity.this,mSavePath,mCurrentDuration);
                auditionDialog.setCancelable(false);
                auditionDialog.show();
                break;
            case R.id.freedomRetake:
                // 重录
                if (mRecordState == RECORD_START) {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                showAlertDialog(0);
                break;
            case R.id.freedomSave:
                // Save pauses without checking mRecordState, unlike the other buttons, then opens
                // the release screen with the path and duration.
                mRecorder.pause();
                freedomTranscribe.setSelected(false);
                startActivity(ReleaseRecordActivity.getIntent(this, mSavePath, mCurrentDuration));
                break;
            case R.id.freedomScore:
                if (mRecordState == RECORD_START) {
                    mRecorder.pause();
                    freedomTranscribe.setSelected(false);
                }
                // The score button is selected only while a score is chosen: unselected opens
                // ScoreActivity to pick one, selected offers delete, switch or close.
                if (!freedomScore.isSelected()) {
                    startActivity(ScoreActivity.getIntent(FreedomTranscribeActivity.this, mSelectedBgmName));
                } else {
                    mScoreScoreDialog = new ScoreScoreDialog(this);
                    mScoreScoreDialog.setListeners(this);
                    mScoreScoreDialog.show();
                }
                break;
            case R.id.freedomTranscribe:
                // Without a token or user id the login screen opens instead; onResume picks up the
                // new credentials.
                if (TextUtils.isEmpty(mToken)||TextUtils.isEmpty(mUserId)){
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }else {
                    // 录制&暂停
                    if (TextUtils.isEmpty(mSelectedBgmName)) {
                        // 未选择背景乐曲也可直接录制
                        startOrPauseRecord();
                        // Both branches call startOrPauseRecord; returning here ends the method
                        // just as the break would.
                        return;
                    } else {
                        startOrPauseRecord();
                    }
                }
                break;
            case R.id.iv_back:
                //左侧返回键
                if (isStartedRecord) {
                    // After recording has begun, leaving asks to discard it first; otherwise the
                    // screen closes directly.
                    showAlertDialog(1);
                } else {
                    finish();
                }
                break;
            case R.id.iv_menu:
                //右侧帮助
                if (mRecordStarted) {
                    // Help is refused once the record button has been tapped.
                    CommonTools.showToast(FreedomTranscribeActivity.this, "创作过程中不能查看哦！");
                } else {
                    Intent intent = new Intent(this, HelpActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始/暂停录音
     */
    private void startOrPauseRecord() {
        // The button's selected state means recording: the first unselected tap starts and marks
        // isStartedRecord, later unselected taps resume, a selected tap pauses, and the state is
        // flipped afterwards.
        mRecordStarted = true;
        if (!freedomTranscribe.isSelected()) {
            if (!isStartedRecord) {
                mRecorder.start();
                // Audition, retake and save are enabled 3300 ms after the first start, posted on
                // the main thread.
                isStartedRecord = true;
                // 延时后再使能试听、重录、保存按钮
                new Handler().postDelayed(() -> updateImageViewState(true), 3300);
            } else {
                mRecorder.resume();
            }
        } else {
            mRecorder.pause();
        }
        freedomTranscribe.setSelected(!freedomTranscribe.isSelected());
    }

    /**
     * 更新视图状态
     * @param enabled 视图是否使能
     */
    private void updateImageViewState(boolean enabled) {
        // Null checks matter because the delayed enable can run after onDestroy has cleared the
        // bindings.
        if (freedomAudition != null) {
            freedomAudition.setEnabled(enabled);
        }
        if (freedomRetake != null) {
            freedomRetake.setEnabled(enabled);
        }
        if (freedomSave != null) {
            freedomSave.setEnabled(enabled);
        }
    }


    @Override
    public void selectScoreType(String scoreType) {
        if (mScoreScoreDialog != null) {
            mScoreScoreDialog.dismiss();
        }
        // Dialog keys: delete drops the score, switch reopens ScoreActivity, close and anything
        // else do nothing beyond the dismiss.
        switch (scoreType) {
            case "TYPE_SHAN_CHU_PEI_YUE":
                deleteCurrentScore();
                break;
            case "TYPE_QIE_HUAN_PEI_YUE":
                // 切换新乐曲
                startActivity(ScoreActivity.getIntent(this, mSelectedBgmName));
                break;
            case "TYPE_GUAN_BI":
            default:
                break;
        }
    }

    // 删除已选择的乐谱
    private void deleteCurrentScore() {
        // The recorder's background path is cleared and it is told of the change, then the button,
        // volume row and name label return to the no-score state.
        mSelectedBgmName = null;
        mRecorder.setBgMusicPath(null);
        mRecorder.notifiBgMusicChanged(null);
        // 恢复到未选择乐谱的状态
        freedomScore.setSelected(false);
        rlVolume.setVisibility(View.GONE);
        scoreName.setText(mSelectedBgmName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        String bgMusicName = null;
        String bgMusicPath = null;
        switch (eventCode) {
            // The chosen name is mapped into the shared PCM directory, for example name abc
            // becomes getBgmPCMDir() + "/abc.pcm". Before the first start the path is just set;
            // during recording the recorder is notified of the change instead.
            case EventCenter.EVENT_CODE_BGM_SELECTED_TO_LUZHI:
                // 选中背景音乐事件
                mSelectedBgmName = (String) eventCenter.getData();
                bgMusicName = mSelectedBgmName + ".pcm";
                bgMusicPath = FileUtils.getBgmPCMDir() + "/" + bgMusicName;
                if (!isStartedRecord) {
                    mRecorder.setBgMusicPath(bgMusicPath);
                } else {
                    mRecorder.notifiBgMusicChanged(bgMusicPath);
                }
                // Selection, volume row and label all follow whether the received name is
                // non-empty.
                freedomScore.setSelected(!TextUtils.isEmpty(mSelectedBgmName));
                rlVolume.setVisibility(TextUtils.isEmpty(mSelectedBgmName) ? View.GONE : View.VISIBLE);
                scoreName.setText(mSelectedBgmName);
                break;
            // Headset in and out both push the new headset flag and the stored monitor option to
            // the recorder.
            case EventCenter.EVENT_CODE_HEADSET_IN:
                mHeadSetIn = true;
                if (mRecorder != null) {
                    mRecorder.setHeadSet(mHeadSetIn);
                    mRecorder.setMonitor(mMonitorOpen); // 插入耳机，设置监听选项
                }
                break;
            case EventCenter.EVENT_CODE_HEADSET_OUT:
                mHeadSetIn = false;
                if (mRecorder != null) {
                    mRecorder.setHeadSet(mHeadSetIn); // 拔掉耳机
                    mRecorder.setMonitor(mMonitorOpen);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStartedRecord) {
            showAlertDialog(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示提示对话框
     *
     * @param action 0-重录，1-退出
     */
    private void showAlertDialog(int action) {
        // The dialog is shown first and its window content is then replaced by dialog_text, so the
        // three text views are looked up only after setContentView.
        final AlertDialog dlg = new AlertDialog.Builder(FreedomTranscribeActivity.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_text);
        //点击空白处不取消
        dlg.setCancelable(false);
        String desc = null, confirm = null;
        TextView tvDesc = dlg.findViewById(R.id.dialogPlayClear);
        TextView btnCancel = dlg.findViewById(R.id.dialogCancel);
        TextView btnConfirm = dlg.findViewById(R.id.dialogConfirm);

        // Any action other than 0 or 1 leaves the description and confirm text null.
        if (action == 0) {
            desc = "删除已录制的内容，重新录制？";
            confirm = "删除";
        } else if (action == 1) {
            desc = "录音未保存，确定放弃录音吗？";
            confirm = "确定";
        }
        tvDesc.setText(desc);
        btnCancel.setText("取消");
        btnConfirm.setText(confirm);
        btnCancel.setOnClickListener(view -> dlg.cancel());
        // Confirming always deletes the current PCM file and clears mRecordStarted, in both cases.
        btnConfirm.setOnClickListener(view -> {
            mRecordStarted = false;
            // 确定按钮
            File file = new File(mSavePath);
            if (file.exists()) {
                file.delete();
            }
            switch (action) {
                case 0:
                    // Retake drops the score, resets and detaches the old recorder, clears the
                    // start flag, label and buttons, then builds a new recorder with a new save
                    // path.
                    deleteCurrentScore();
                    mRecorder.reset();
                    mRecorder.setCallback(null);
                    mRecorder = null;
                    isStartedRecord = false;
                    tvRecordTime.setText("00:00");
                    updateImageViewState(false);
                    initMp3Recorder();
                    break;
                case 1:
                    finish();
                    break;
                default:
                    break;
            }

            dlg.cancel();
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: instance reference, headset receiver, recorder, view bindings
        // and EventBus registration.
        freedomTranscribeActivity = null;
        unregisterReceiver(headsetReceiver);
        if (mRecorder != null) {
            // The recorder is stopped and its callback detached before the reference is dropped.
            mRecorder.stop(RECORD_STOP);
            mRecorder.setCallback(null);
            mRecorder =  null;
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //关闭该界面带滑动效果
    @Override
    public void finish() {
        // Every exit path, including the confirm dialog, goes through here and gets the slide-down
        // animation.
        super.finish();
        this.overridePendingTransition(0, R.anim.slide_down_out);
    }
}
