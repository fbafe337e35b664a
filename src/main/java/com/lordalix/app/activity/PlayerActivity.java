/*
 * Player screen that drives a separate music service and mirrors its state. Playback commands
 * leave as local broadcasts or as service intents, and the service's status broadcasts come back
 * through MusicReceiver, which updates the play icon, the loading ring and the seek bar. A
 * main-thread Handler advances the bar once per second between those broadcasts. Track details,
 * author data and download results arrive as EventBus events, while likes, collections, follows
 * and comments go through PresenterPlayer and return through the CallBack_Player methods. The
 * playlist and the current index are static fields of MusicService, shared with the service and
 * edited here by reordering, deleting and clearing.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.LocalMusicBeanDao;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.player.adapter.MusicListAdapter;
import com.lordalix.app.player.adapter.PlayerCommentAdapter;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.AuditAudioBean;
import com.lordalix.app.player.bean.CommentListBean;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.bean.MusicMessageBean;
import com.lordalix.app.player.bean.PlayerCollectBean;
import com.lordalix.app.player.bean.PlayerCollectCancelBean;
import com.lordalix.app.player.bean.PlayerCollectListBean;
import com.lordalix.app.player.bean.PlayerCollectRelationBean;
import com.lordalix.app.player.bean.PlayerLikeBean;
import com.lordalix.app.player.bean.PlayerLikeRelationBean;
import com.lordalix.app.player.bean.PlayerLikeSizeBean;
import com.lordalix.app.player.bean.TextCommentBean;
import com.lordalix.app.player.bean.UserMessageBean;
import com.lordalix.app.player.callback.CallBack_Player;
import com.lordalix.app.player.presenter.PresenterPlayer;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.player.utils.PlayerOnItemClickListener;
import com.lordalix.app.player.utils.ServiceUtils;
import com.lordalix.app.player.utils.TimeUtils;
import com.lordalix.app.podcast.bean.CancelPodcastBean;
import com.lordalix.app.podcast.bean.FollowPodcastBean;
import com.lordalix.app.podcast.bean.RelationBean;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.CustomFileCipherUtil;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.FastClickUtils;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.RecycleViewLine;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.lordalix.app.utils.share.ShareUtils;
import com.lordalix.app.widget.LoadDialog;
import com.lordalix.app.widget.SmoothRoundProgressBar;
import com.lordalix.app.widget.dialog.PlayShareDialog;
import com.lordalix.app.widget.dialog.PlayerMoreDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;
import com.umeng.socialize.UMShareAPI;

import fj.edittextcount.lib.FJEditTextCount;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter callback interface, the playlist row listener and the listeners of the
 * share and more dialogs, so each of those reports back into this activity.
 */
public class PlayerActivity extends BaseMvpActivity<PlayerActivity, PresenterPlayer>
        implements CallBack_Player.getMian, PlayerOnItemClickListener, PlayShareDialog.selectSharedTypePlay,PlayerMoreDialog.selectMoreType{

    private static final String TAG = "PlayerActivity";
    /**
     * Intent extra keys written by the getPlayIntent factories and read back in initData.
     */
    private static final String PLAY_ALL = "PLAY_ALL";
    private static final String AUDIO_UI_BEAN = "AUDIO_UI_BEAN";
    private static final String AUDIO_IS_LOCAL = "AUDIO_IS_LOCAL";
    /**
     * The single Handler message code; at most one message with this code is pending, because each
     * scheduling call removes the earlier one first.
     */
    private static final int FLAG_PROGRESS_UPDATE = 1;
    /**
     * ButterKnife binds these views in onCreate and unbinds them in onDestroy, so they are usable
     * only between those two calls; code that can run later checks them for null.
     */
    @BindView(R.id.playerSd)
    RImageView playerSd;
    @BindView(R.id.playerTitle)
    TextView playerTitle;
    @BindView(R.id.playerForm)
    TextView playerForm;
    @BindView(R.id.playerListenSize)
    TextView playerListenSize;
    @BindView(R.id.playerTime)
    TextView playerTime;
    @BindView(R.id.player_Icon)
    RImageView playerIcon;
    @BindView(R.id.playerName)
    TextView playerName;
    @BindView(R.id.playerFans)
    TextView playerFans;
    @BindView(R.id.player_Follow)
    TextView playerFollow;
    @BindView(R.id.playerRemarkSize)
    TextView playerRemarkSize;
    @BindView(R.id.playerLike)
    RadioButton playerLike;
    @BindView(R.id.playerLikeSize)
    TextView playerLikeSize;
    @BindView(R.id.player_Collect)
    RadioButton playerCollect;
    @BindView(R.id.player_CollectTv)
    TextView playerCollectText;
    @BindView(R.id.playerCommentNull)
    TextView playerCommentNull;
    @BindView(R.id.playerCommentRe)
    RecyclerView playerCommentRe;
    @BindView(R.id.playerComment)
    EditText playerComment;
    @BindView(R.id.player_Transcribe)
    Button playerTranscribe;
    @BindView(R.id.playerMessage)
    TextView playerMessage;
    @BindView(R.id.pb)
    SmoothRoundProgressBar progressBar;
    @BindView(R.id.playerStopStart)
    ImageView mIvPlayOrPause;
    @BindView(R.id.palyerBar)
    SeekBar mSeekBar;
    @BindView(R.id.playerStart)
    TextView mTvMusicDuration;
    @BindView(R.id.playerEnd)
    TextView mTvTotalMusicDuration;
    @BindView(R.id.playerWay)
    ImageView mode;

    /**
     * Cover bitmap written from background threads in initView and selectShareType, passed as the
     * share thumbnail, and recycled in onDestroy.
     */
    private Bitmap bitmapImageUrl;
    /**
     * Cover URL taken from the launching AudioUIBean; it is separate from mAudioPic, which the
     * detail events set and which sharing and downloads read.
     */
    private String audioPic;

    /**
     * Subject and description of a published track, set by getAudioDetailSuccess; subject wins
     * over description for both the message line and the share text.
     */
    private String subject;
    private String description;
    /**
     * The comment popup; it is non-null only while shown, and the keyboard listener and the back
     * key both use that null check to decide whether to close it.
     */
    private CustomPopWindow popWindow;
    private RecyclerView playerRelist;
    private TextView player_size;
    private TextView playerOrderTv;
    private CheckBox playerOrderCb;
    private CustomPopWindow playListPopupWindow;
    /**
     * Login token and user id, read from the "login" preferences in initData and again in
     * onResume; an empty value counts as logged out for every guarded action.
     */
    String token;
    private String userid;
    private PresenterPlayer mPresenter;
    /**
     * Mirror the server's follow, like and collect state for the current track;
     * resetUserAndBottomUI clears them and the presenter callbacks set them, and the click
     * handlers choose the request from them.
     */
    private boolean follow_flag = false;
    private boolean like_flag = false;
    private boolean collect_flag = false;
    Gson mGson;
    private MusicListAdapter mPlayListAdapter;
    /**
     * Source type from the track detail; the value 1 swaps the author area for a fixed avatar and
     * label, hides follow and fans, and turns an avatar tap into a toast.
     */
    private int mSourceType;
    /**
     * Pending playback action, carried across checkNetWorkState into initPlayMusic; empty means
     * "start the current ids as a track", and initPlayMusic sets it back to empty after handling
     * any action.
     */
    private String mOptFlag;
    /**
     * Created once and reused; initMusicReceiver unregisters it before registering again, so it
     * never holds two registrations.
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();
    /**
     * Track URL from a detail event; the download option passes it, Base64-encoded by DecodeUser,
     * to the request that resolves the file to fetch.
     */
    private String mMusicUrl;
    private String mAudioName;
    /**
     * Like count shown beside the like button; zanSuccess adds one locally instead of reloading
     * the count.
     */
    private int mZanNum;
    private boolean mAudioIsLocal;
    private int mLength;
    private int mPublishType;
    private LocalMusicBeanDao mLocalMusicBeanDao;
    /**
     * Together with mAudioId, identifies the current track. A published track carries an audio id;
     * one under review carries only an audit id, and each detail event sets one and nulls the
     * other. A non-empty audit id blocks likes, comments and sharing.
     */
    String mAuditId;
    private String mAudioAuthorId;
    String mAudioId;
    private String mAudioPic;
    private String mAuthorPic;
    /**
     * Default SPUtils store; this class uses its keys id, audit_id, name, pic, network and
     * order_type.
     */
    private SPUtils mInstance;
    private MusicListBeanDao musicListBeanDao;
    /**
     * Playlist order checkbox state: true shows the box checked with the forward-order label,
     * false shows it unchecked with the reverse-order label; changeOrderType flips it and saves it
     * under order_type.
     */
    private boolean flag = false;
    /**
     * Stays 0 until the reply keyboard listener hides the keyboard once, then stays 1; nothing in
     * this class sets it back.
     */
    private int keyboardHiden = 0;
    private String mAudioAuthorName;
    private int mFansNum;
    private String mBookId;
    private PlayShareDialog playShareDialog;
    private PlayerMoreDialog playerMoreDialog;
    private Unbinder unbinder;
    /**
     * Action strings sent to the service by optMusic and also used as values of mOptFlag, which
     * initPlayMusic switches on.
     */
    private final String ACTION_OPT_MUSIC_PLAY = "ACTION_OPT_MUSIC_PLAY";
    private final String ACTION_OPT_MUSIC_NEXT = "ACTION_OPT_MUSIC_NEXT";
    private final String ACTION_OPT_MUSIC_LAST = "ACTION_OPT_MUSIC_LAST";

    /**
     * No extras: initData then takes the track ids saved under "id" and "audit_id".
     */
    public static Intent getPlayIntent(Context context){
        return new Intent(context,PlayerActivity.class);
    }

    /**
     * initView fills the header from the bean at once, and its ids choose the track to play.
     */
    public static Intent getPlayIntent(Context context, AudioUIBean bean) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(AUDIO_UI_BEAN, bean);
        return intent;
    }

    /**
     * initData does not read this flag; it works out mAudioIsLocal itself from the download table.
     */
    public static Intent getPlayIntent(Context context, AudioUIBean bean, boolean audioIsLocal) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(AUDIO_UI_BEAN, bean);
        intent.putExtra(AUDIO_IS_LOCAL, audioIsLocal);
        return intent;
    }

    /**
     * With playAll true, initData takes the ids of the first entry of MusicService.musicListBeans.
     */
    public static Intent getPlayIntent(Context context, boolean playAll) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(PLAY_ALL, playAll);
        return intent;
    }


    /**
     * Runs the whole setup again for the new intent, passing it in directly; initData resets the
     * service list, rereads login and re-registers the receiver each time.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Order matters here: the service is started first, the views are bound before anything
     * touches them, and both DAOs are assigned before initData schedules its delayed lookup in
     * mLocalMusicBeanDao.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        initMusicService();
        unbinder = ButterKnife.bind(this);
        // Registration lets Aria deliver this object's @Download task callbacks; onDestroy undoes
        // it.
        Aria.download(this).register();
        EventBus.getDefault().register(this);
        // Watches the root view for keyboard changes; a second helper is added each time a
        // comment-reply event arrives.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.rl_main_root));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // With no comment popup shown, an opened keyboard is hidden straight away.
                if (popWindow == null) {
                    SoftKeyboardUtil.hideKeyboard(PlayerActivity.this);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also closes the comment popup and clears its reference, so
                // the two are opened and closed together.
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
            }

        });
        mGson = new Gson();
        mInstance = SPUtils.getInstance();
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();
        mLocalMusicBeanDao = Myapp.getInstance().getDaoSession().getLocalMusicBeanDao();
        initData(getIntent());
    }

    /**
     * Looks the service up by its fully qualified class name, so this string must match
     * MusicService's real name; it is started as a foreground service only when not already
     * running.
     */
    private void initMusicService() {
        if (!ServiceUtils.isServiceRunning(this, "com.lordalix.app.player.service.MusicService")) {
            Intent intentService = new Intent(this, MusicService.class);
            ContextCompat.startForegroundService(this, intentService);
        }
    }

    /**
     * Prepares the screen for a track and then, 100 ms later, chooses the ids and either plays the
     * downloaded copy or goes through the network check.
     */
    private void initData(Intent intent) {
        // Sends the service a list-reset command on every call, including calls from onNewIntent.
        ContextCompat.startForegroundService(this, MusicService.getOptIntent(this,"RESET_MUSIC_LIST"));
        SharedPreferences login = getSharedPreferences("login", MODE_PRIVATE);
        token = login.getString("token", "");
        userid = login.getString("userid","");
        // Placeholder images first, so an old cover does not stay on screen while the new one
        // loads.
        GlideUtils.showNormalImage(this, null, playerSd);
        GlideUtils.showNormalImage(this, null, playerIcon);
        AudioUIBean audioUIBean = intent.getParcelableExtra(AUDIO_UI_BEAN);
        if (audioUIBean != null) initView(audioUIBean);
        initPlayMode();
        initListeners();
        // Also registers the status receiver; its earlier registration is dropped first.
        initMusicReceiver();
        // This Handler is created on the main thread, so the lambda runs there 100 ms later, after
        // the calls above. Id source in priority order: the first playlist entry for PLAY_ALL,
        // then the launching bean, then the saved preferences.
        new android.os.Handler().postDelayed(() -> {
            if (intent.getBooleanExtra(PLAY_ALL, false)) {
                mAudioId = MusicService.musicListBeans.get(0).getAudioId();
                mAuditId = MusicService.musicListBeans.get(0).getAuditId();
            } else {
                if (audioUIBean != null) {
                    mAudioId = audioUIBean.getAudioId();
                    mAuditId = audioUIBean.getAuditId();
                } else {
                    // SPUtils returns an empty string for a missing key, which makes both lookups
                    // below skip.
                    mAudioId = mInstance.getString("id");
                    mAuditId = mInstance.getString("audit_id");
                }
            }
            List<LocalMusicBean> localMusicBeans = null;
            // The audio id is preferred; the audit id is used only when the audio id is empty, the
            // same order saveToLocalMusicBean uses when replacing rows.
            if (!TextUtils.isEmpty(mAudioId)) {
                localMusicBeans = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AudioId.eq(mAudioId)).list();
            } else if (!TextUtils.isEmpty(mAuditId)) {
                localMusicBeans = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AuditId.eq(mAuditId)).list();
            }
            // At least one row for the id means the track was downloaded.
            mAudioIsLocal = localMusicBeans != null && !localMusicBeans.isEmpty();
            if (mAudioIsLocal) {
                // A downloaded track skips the network check; with mOptFlag empty this starts the
                // service on the current ids.
                initPlayMusic();
                // Only the first matching row feeds the header; its local file path is put in the
                // audio URL slot.
                LocalMusicBean localMusicBean = localMusicBeans.get(0);
                AudioUIBean indexAudioUIBean = new AudioUIBean();
                indexAudioUIBean.setAudioId(localMusicBean.getAudioId());
                indexAudioUIBean.setAuditId(localMusicBean.getAuditId());
                indexAudioUIBean.setAudioName(localMusicBean.getName());
                indexAudioUIBean.setAudioUrl(localMusicBean.getLocalAudioPath());
                indexAudioUIBean.setAudioPicUrl(localMusicBean.getImgUrl());
                indexAudioUIBean.setAuthorName(localMusicBean.getOtherName());
                indexAudioUIBean.setReleaseType(localMusicBean.getType());
                initView(indexAudioUIBean);
            } else {
                // No download found: playback may need the network, so the network policy is
                // applied first.
                checkNetWorkState();
            }
        }, 100);
    }

    /**
     * Shows the icon for the shared playMode; only its remainder by 3 counts, so playMode 7 gives
     * 7 % 3 = 1, the second icon.
     */
    private void initPlayMode() {
        switch (MusicService.playMode % 3) {
            case 0:
                mode.setImageDrawable(getResources().getDrawable(R.mipmap.danqu));
                break;
            case 1:
                mode.setImageDrawable(getResources().getDrawable(R.mipmap.shunxu));
                break;
            case 2:
                mode.setImageDrawable(getResources().getDrawable(R.mipmap.xunhuan));
                break;
        }
    }

    /**
     * Fills the header from a bean. Release types 1 to 4 each pick a label; any other value leaves
     * the previous label in place.
     */
    private void initView(AudioUIBean audioUIBean) {
        playerTitle.setText(audioUIBean.getAudioName());
        mAudioName = audioUIBean.getAudioName();
        int releaseType = audioUIBean.getReleaseType();
        if (releaseType == 1) {
            playerForm.setText("发布类型：播客");
        } else if (releaseType == 2) {
            playerForm.setText("发布类型：父母");
        } else if (releaseType == 3) {
            playerForm.setText("发布类型：亲子");
        } else if (releaseType == 4) {
            playerForm.setText("发布类型：宝贝");
        }

        playerListenSize.setText(String.valueOf(audioUIBean.getPlaySum()));
        playerTime.setText(ChatTimeUtil.getDateByApi(audioUIBean.getCreateTime()));
        audioPic = audioUIBean.getAudioPicUrl();
        mAuthorPic = audioUIBean.getAuthorUrl();
        // The bitmap is fetched on a new thread, so bitmapImageUrl holds the previous value until
        // that thread finishes.
        new Thread(() -> bitmapImageUrl = EmptyUtils.returnBitmap(audioPic)).start();
        // An empty URL leaves the placeholder set in initData.
        if (!TextUtils.isEmpty(audioPic)) {
            GlideUtils.showNormalImage(PlayerActivity.this, audioPic, playerSd);
        }
        if (!TextUtils.isEmpty(mAuthorPic)) {
            GlideUtils.showImage(this, mAuthorPic, playerIcon);
        }
        mAudioAuthorName = audioUIBean.getAuthorName();
        playerName.setText(mAudioAuthorName);
    }

    /**
     * Wires the seek bar and zeroes it and both time labels.
     */
    private void initListeners() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for drags and for the ticker's setProgress alike, so the elapsed label
                // follows both.
                mTvMusicDuration.setText(TimeUtils.duration2Time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticker while dragging, so it does not move the thumb under the finger.
                stopUpdateSeekBarProgree();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The service gets the dropped position; the ticker restarts only if the service
                // reports PLAY, so a paused track stays still.
                seekTo(seekBar.getProgress());
                if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
                    startUpdateSeekBarProgress();
                }
            }
        });
        mSeekBar.setProgress(0);
        mTvMusicDuration.setText(TimeUtils.duration2Time(0));
        mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
    }

    /**
     * Unregistering a receiver that is not registered does nothing here, which lets initData call
     * this on every run and still leave one registration.
     */
    private void initMusicReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        intentFilter.addAction("ACTION_STATUS_MUSIC_DURATION");
        intentFilter.addAction("ACTION_STATUS_MUSIC_COMPLETE");
        intentFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        intentFilter.addAction("ACTION_STATUS_MUSIC_LOADING");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, intentFilter);
    }

    /**
     * Every branch is gated by FastClickUtils.isFastClick, so a second tap arriving too soon after
     * the first is ignored.
     */
    @OnClick({
            R.id.playerBack, R.id.playerDown, R.id.playerMore, R.id.playerShare, R.id.playerLikeSize, R.id.playerLike,
            R.id.player_Collect, R.id.player_CollectTv, R.id.player_Follow, R.id.player_Icon, R.id.playerList,
            R.id.playerComment, R.id.player_Transcribe, R.id.playerStopStart, R.id.playerUp,R.id.playerWay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playerWay:
                if (!FastClickUtils.isFastClick()){
                    // The shared mode counter only grows; the remainder by 3 picks the mode, for
                    // example 3 gives 0, the first mode.
                    MusicService.playMode++;
                    switch (MusicService.playMode % 3){
                        case 0:
                            CommonTools.showToast(PlayerActivity.this,"已切换为单曲循环");
                            mode.setImageDrawable(getResources().getDrawable(R.mipmap.danqu));
                            break;
                        case 1:
                            CommonTools.showToast(PlayerActivity.this,"已切换为顺序播放");
                            mode.setImageDrawable(getResources().getDrawable(R.mipmap.shunxu));
                            break;
                        case 2:
                            CommonTools.showToast(PlayerActivity.this,"已切换为列表循环");
                            mode.setImageDrawable(getResources().getDrawable(R.mipmap.xunhuan));
                            break;

                    }
                }
                break;
            case R.id.playerUp:
                if (!FastClickUtils.isFastClick()) {
                    // Previous track goes through the network check; initPlayMusic then sends the
                    // LAST action and clears the flag.
                    mOptFlag = ACTION_OPT_MUSIC_LAST;
                    checkNetWorkState();
                }
                break;
            case R.id.playerStopStart:
                if (!FastClickUtils.isFastClick()) {
                    // Loading counts as playing, so a tap during buffering pauses too.
                    if (MusicService.musicStatus == MusicService.MusicStatus.PLAY || MusicService.musicStatus == MusicService.MusicStatus.LOADING) {
                        pause();
                        startLoadAnim(false);
                        mIvPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.bofang));
                    } else {
                        // checkNetWorkState clears mOptFlag only when it reaches initPlayMusic; an
                        // empty flag afterwards therefore means the play request went out, and
                        // only then are the loading ring and the stop icon shown.
                        mOptFlag = ACTION_OPT_MUSIC_PLAY;
                        checkNetWorkState();
                        if (TextUtils.isEmpty(mOptFlag)) {
                            startLoadAnim(true);
                            mIvPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.stop));
                        }
                    }
                }
                break;
            case R.id.playerList://播放列表
                if (!FastClickUtils.isFastClick()) {
                    showPlayListPopupWindow();
                }
                break;
            case R.id.playerShare://分享
                if (!FastClickUtils.isFastClick()) {
                    // A new dialog is built on each tap; selectShareType receives its choice.
                    playShareDialog = new PlayShareDialog(this);
                    playShareDialog.setListeners(this);
                    playShareDialog.show();
                }
                break;
            case R.id.playerMore://更多
                if (!FastClickUtils.isFastClick()) {
                    playerMoreDialog = new PlayerMoreDialog(this);
                    playerMoreDialog.setListeners(this);
                    playerMoreDialog.show();

                }
                break;
            case R.id.playerDown://下一首
                if (!FastClickUtils.isFastClick()) {
                    mOptFlag = ACTION_OPT_MUSIC_NEXT;
                    checkNetWorkState();
                }
                break;
            case R.id.playerLikeSize://点赞数量
            case R.id.playerLike://点赞
                if (!FastClickUtils.isFastClick()) {
                    // Logged out: the button is forced unchecked before the login screen opens.
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
                        like_flag = false;
                        playerLike.setChecked(false);
                        loginMethod();
                        return;
                    }
                    // A track under review carries an audit id and cannot be liked.
                    if (!TextUtils.isEmpty(mAuditId)) {
                        playerLike.setChecked(false);
                        CommonTools.showToast(this, "审核中的音频暂时不能点赞哦~");
                        return;
                    }
                    // Already liked: the button is kept checked and only a toast is shown, with no
                    // request.
                    if (like_flag) {//已点赞
                        like_flag = true;
                        playerLike.setChecked(true);
                        CommonTools.showToast(this, "您已经赞过这个音频了");
                    } else {//点赞
                        // Body for the like request: type 2 and the audio id as resource_id; the
                        // check state changes only when a presenter callback reports the result.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", 2);
                            jsonObject.put("resource_id", mAudioId);
                            jsonObject.put("user_id", userid);
                            mPresenter.putPlayerLikeUrl("like", token, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.playerComment://评论
                if (!FastClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
                        loginMethod();
                        return;
                    }
                    // Comments are blocked for tracks under review, as likes are.
                    if (!TextUtils.isEmpty(mAuditId)) {
                        CommonTools.showToast(this, "审核中的音频暂时不能评论哦~");
                        return;
                    }
                    showCommentPopWindow();
                }
                break;

            case R.id.player_Collect://收藏
            case R.id.player_CollectTv://收藏
                if (!FastClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
                        collect_flag = false;
                        playerCollect.setChecked(false);
                        playerCollectText.setText("收藏");
                        loginMethod();
                        return;
                    }
                    // An author cannot collect their own track; the button is unchecked again.
                    if (TextUtils.equals(userid, mAudioAuthorId)) {
                        CommonTools.showToast(this, "不能收藏自己的音频");
                        playerCollect.setChecked(false);
                        return;
                    }
                    // Cancelling first fetches the user's whole collection list;
                    // getCollectListSuccess then finds this track's entry and asks for it to be
                    // deleted by that entry's id.
                    if (collect_flag) {//取消收藏
                        mPresenter.getCollectListUrl(userid);
                    } else {//收藏
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("audio_id", mAudioId);
                            jsonObject.put("user_id", userid);
                            mPresenter.putPlayerCollectUrl("audio.collection", token, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.player_Follow://关注
                if (!FastClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
                        loginMethod();
                        return;
                    }
                    if (TextUtils.equals(userid, mAudioAuthorId)) {
                        CommonTools.showToast(this, "不能关注自己哦~");
                        return;
                    }
                    // Follow and unfollow requests are started on new threads; followSuccess and
                    // unFollowSuccess update the button and the fan count.
                    if (follow_flag) {//取消关注
                        new Thread(() -> mPresenter.getPlayerFollowCancleUrl(token, userid, mAudioAuthorId)).start();
                    } else {//关注
                        new Thread(() -> {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("user_id", userid);
                                jsonObject.put("follow_user_id", mAudioAuthorId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A JSONException is only printed, and the request is still sent with
                            // whatever fields were put before it.
                            mPresenter.getPlayerFollowUrl("user.follow", token, jsonObject.toString());
                        }).start();
                    }
                }
                break;
            case R.id.player_Icon://头像点击
                if (!FastClickUtils.isFastClick()) {
                    // Source type 1 has no profile page, so a toast is shown instead.
                    if (mSourceType == 1) {
                        CommonTools.showToast(this, "这是官方助手的音频");
                    } else {
                        // Both ids are needed; after an audit detail event mAudioId is null, so
                        // the avatar of a track under review opens nothing.
                        if (!TextUtils.isEmpty(mAudioId) && !TextUtils.isEmpty(mAudioAuthorId)) {
                            startActivity(PodcastActivity.getIntent(this,mAudioAuthorId));
                        }
                    }
                }
                break;
            case R.id.player_Transcribe://文本
                if (!FastClickUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userid)) {
                        //查询内容
                        if (!TextUtils.isEmpty(mBookId)) {
                            pause();
                            mIvPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.bofang));
                            // The text screen opens 300 ms after the pause broadcast is sent.
                            new android.os.Handler().postDelayed(() -> startActivity(TextTranscribeActivity.getIntent(PlayerActivity.this, mBookId)), 300);
                        } else {
                            CommonTools.showToast(this, "此音频暂无文本");
                        }

                    } else {
                        loginMethod();
                    }
                }
                break;
            case R.id.playerBack://返回
                if (!FastClickUtils.isFastClick()) {
                    finish();
                }
                break;
        }
    }


    /**
     * Removes any pending tick; every scheduling call goes through here first, so no more than one
     * tick is queued.
     */
    private void stopUpdateSeekBarProgree() {
        if (mMusicHandler != null) {
            mMusicHandler.removeMessages(FLAG_PROGRESS_UPDATE);
        }
    }

    /**
     * Created on the activity's thread, so ticks run there. Each tick adds 1000 to the bar and
     * schedules the next tick 1000 ms later, so progress 59000 becomes 60000; the loop runs until
     * a stop call removes the pending message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mMusicHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view checks let a tick that arrives after unbinding do nothing.
            if (msg.what == FLAG_PROGRESS_UPDATE && mSeekBar != null && mTvMusicDuration != null) {
                int progress = mSeekBar.getProgress() + 1000;
                mSeekBar.setProgress(progress);
                mTvMusicDuration.setText(TimeUtils.duration2Time(mSeekBar.getProgress()));
                startUpdateSeekBarProgress();
            }
        }
    };

    /**
     * Applies the mobile-data policy before any playback request; WiFi goes straight through.
     */
    private void checkNetWorkState() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // No network is also passed through, and the request then goes to the service anyway.
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI || networkType == NetworkUtils.NetworkType.NETWORK_NO) {
            initPlayMusic();
        } else {
            // On mobile data, playback needs the "network" preference; SPUtils returns false when
            // the key is missing.
            if (mInstance.getBoolean("network")) {
                // The flag is a static field of another activity; clearing it here shows this
                // toast once until something sets it true again.
                if (HomepageActivity.showPlayMusicByNetToast) {
                    CommonTools.showToast(PlayerActivity.this, "2/3/4G下播放,请注意流量消耗");
                    HomepageActivity.showPlayMusicByNetToast = false;
                }
                initPlayMusic();
            } else {
                // Refused: initPlayMusic is not called, so mOptFlag keeps its value and the play
                // button shows no loading state.
                startLoadAnim(false);
                CommonTools.showToast(PlayerActivity.this, "请到设置里面开启2G、3G、4G、网络播放");
            }
        }
    }

    /**
     * Turns the pending action into a service command; for the PLAY, NEXT and LAST actions it
     * resets mOptFlag to empty.
     */
    private void initPlayMusic() {
        if (TextUtils.isEmpty(mOptFlag)) {
            // No pending action: the service is started with the current ids, which is how a
            // chosen track begins.
            ContextCompat.startForegroundService(this, MusicService.getOptIntent(this, mAudioId, mAuditId));
        } else {
            switch (mOptFlag) {
                case ACTION_OPT_MUSIC_PLAY:
                    // Only PAUSE resumes the loaded track; any other status, such as STOP, asks
                    // the service to start playback afresh.
                    if (MusicService.musicStatus == MusicService.MusicStatus.PAUSE) {
                        play();
                    } else {
                        playNew();
                    }
                    mOptFlag = "";
                    break;
                case ACTION_OPT_MUSIC_NEXT:
                    next();
                    mOptFlag = "";
                    break;
                case ACTION_OPT_MUSIC_LAST:
                    last();
                    mOptFlag = "";
                    break;
            }
        }
    }

    /**
     * Inner class so it can update this activity's views; it receives only the six status actions
     * in the filter built by initMusicReceiver.
     */
    class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored, since the switch needs a string.
            if (action == null) {
                return;
            }
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":
                    // While playing, the button shows the stop image; the ticker is not started
                    // here, because the DURATION broadcast starts it.
                    mIvPlayOrPause.setImageResource(R.mipmap.stop);
                    startLoadAnim(false);
                    // A missing position extra puts the bar back at 0.
                    int currentPosition = intent.getIntExtra("PARAM_MUSIC_CURRENT_POSITION", 0);
                    mSeekBar.setProgress(currentPosition);
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":
                    mIvPlayOrPause.setImageResource(R.mipmap.bofang);
                    stopUpdateSeekBarProgree();
                    break;
                case "ACTION_STATUS_MUSIC_DURATION":
                    int duration = intent.getIntExtra("PARAM_MUSIC_DURATION", 0);
                    updateMusicDurationInfo(duration);
                    break;
                case "ACTION_STATUS_MUSIC_COMPLETE":
                    // At completion this shows a toast and calls stop(), which also sends the stop
                    // action and zeroes the bar.
                    CommonTools.showToast(PlayerActivity.this, "已播放到最后一首");
                    stop();
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    stopUpdateSeekBarProgree();
                    mSeekBar.setProgress(0);
                    mTvMusicDuration.setText(TimeUtils.duration2Time(0));
                    mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
                    break;
                case "ACTION_STATUS_MUSIC_LOADING":
                    mIvPlayOrPause.setImageResource(R.mipmap.stop);
                    startLoadAnim(true);
                    break;
            }
        }


        /**
         * Sets the bar's range to the duration and starts the ticker from 0; the values are used
         * as received, and the ticker's 1000 per second matches them when they are in
         * milliseconds, so 180000 fills the bar in 180 ticks.
         */
        private void updateMusicDurationInfo(int duration) {
            mSeekBar.setProgress(0);
            mSeekBar.setMax(duration);
            mTvTotalMusicDuration.setText(TimeUtils.duration2Time(duration));
            mTvMusicDuration.setText(TimeUtils.duration2Time(0));
            startUpdateSeekBarProgress();
        }
    }

    /**
     * Resume: the broadcast goes out, then the ticker restarts.
     */
    private void play() {
        optMusic(ACTION_OPT_MUSIC_PLAY);
        startUpdateSeekBarProgress();
    }

    /**
     * Start afresh with the NEW action; the ticker restarts as it does for a resume.
     */
    private void playNew() {
        optMusic("ACTION_OPT_MUSIC_PLAY_NEW");
        startUpdateSeekBarProgress();
    }

    private void pause() {//pause
        optMusic("ACTION_OPT_MUSIC_PAUSE");
        stopUpdateSeekBarProgree();
    }

    /**
     * Called from the receiver as well as from clicks, so every view is checked for null before
     * use.
     */
    private void stop() {
        optMusic("ACTION_OPT_MUSIC_STOP");
        stopUpdateSeekBarProgree();
        if (mIvPlayOrPause != null) {
            mIvPlayOrPause.setImageResource(R.mipmap.bofang);
        }
        if (mTvMusicDuration != null) {
            mTvMusicDuration.setText(TimeUtils.duration2Time(0));
        }
        if (mTvTotalMusicDuration != null) {
            mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
        }
    }

    /**
     * LocalBroadcastManager delivers asynchronously on the main thread, so updatePlayUI is posted
     * to run after the NEXT broadcast has been handed out and then reads the service's current
     * index.
     */
    private void next() {
        optMusic(ACTION_OPT_MUSIC_NEXT);
        stopUpdateSeekBarProgree();
        mSeekBar.setProgress(0);
        mTvMusicDuration.setText(TimeUtils.duration2Time(0));
        mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
        new android.os.Handler().postDelayed(this::updatePlayUI, 10);
    }

    /**
     * Same as next() but for the previous track.
     */
    private void last() {
        optMusic(ACTION_OPT_MUSIC_LAST);
        stopUpdateSeekBarProgree();
        mSeekBar.setProgress(0);
        mTvMusicDuration.setText(TimeUtils.duration2Time(0));
        mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
        new android.os.Handler().postDelayed(this::updatePlayUI, 10);
    }

    /**
     * Rebuilds the header from the service's entry at mCurrentMusicIndex; a null list clears the
     * title and cover. Publish types 1 to 4 each pick a label and other values leave the old one.
     */
    private void updatePlayUI() {
        if (MusicService.musicListBeans != null) {
            MusicListBean musicListBean = MusicService.musicListBeans.get(MusicService.mCurrentMusicIndex);
            playerTitle.setText(musicListBean.getAudioName());
            int publish_type = musicListBean.getPublish_type();
            if (publish_type == 1) {
                playerForm.setText("发布类型：播客");
            } else if (publish_type == 2) {
                playerForm.setText("发布类型：父母");
            } else if (publish_type == 3) {
                playerForm.setText("发布类型：亲子");
            } else if (publish_type == 4) {
                playerForm.setText("发布类型：宝贝");
            }
            String audioImg = musicListBean.getAudioImg();
            if (!TextUtils.isEmpty(audioImg)) {
                GlideUtils.showNormalImage(this, audioImg, playerSd);
            } else {
                GlideUtils.showNormalImage(this, null, playerSd);
            }
        } else {
            playerTitle.setText("");
            GlideUtils.showNormalImage(this, null, playerSd);
        }
        // The social area is cleared because its state belonged to the previous track.
        resetUserAndBottomUI();
    }

    /**
     * Sends the bare action as a local broadcast; only receivers in this process registered for
     * that action get it.
     */
    private void optMusic(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The seek position goes in the PARAM_MUSIC_SEEK_TO extra, in the same units as the bar.
     */
    private void seekTo(int progress) {
        Intent intent = new Intent("ACTION_OPT_MUSIC_SEEK_TO");
        intent.putExtra("PARAM_MUSIC_SEEK_TO", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Clears any pending tick, then schedules the next one in 1000 ms.
     */
    private void startUpdateSeekBarProgress() {
        stopUpdateSeekBarProgree();
        mMusicHandler.sendEmptyMessageDelayed(FLAG_PROGRESS_UPDATE, 1000);
    }

    /**
     * Rereads login because another screen may have signed the user in or out; the relation
     * queries need a track id and a user id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences login = getSharedPreferences("login", MODE_PRIVATE);
        token = login.getString("token", "");
        userid = login.getString("userid", "");
        if (!TextUtils.isEmpty(mAudioId) && !TextUtils.isEmpty(userid)) {
            // mAudioAuthorId can still be null here if the audio detail event has not arrived yet.
            mPresenter.getUserRelationUrl(userid, mAudioAuthorId);
            mPresenter.getPlayerLikeRelation("2", mAudioId, userid);
            mPresenter.getCollectRelationUrl(userid, mAudioId);
        }
        // The icon follows the shared service status: the stop image only for PLAY, the play image
        // for every other status.
        if (mIvPlayOrPause != null) {
            if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
                mIvPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.stop));
            } else {
                mIvPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.bofang));
            }
        }
    }

    /**
     * Opens the playlist sheet at three quarters of the screen height, so a 1920-pixel display
     * gives 1440.
     */
    private void showPlayListPopupWindow() {

        int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        View contentView = LayoutInflater.from(this).inflate(R.layout.player_pop, null);
        playListPopupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight * 3 / 4)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.3f) // 控制亮度
                .setAnimationStyle(R.style.showDialogBottom)
                .setOnDissmissListener(() -> {
                    // Dismissing restores full window alpha, clears the dim flag and drops the
                    // adapter reference.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mPlayListAdapter = null;
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Button playerpopClose = contentView.findViewById(R.id.playerpopClose);
        playerRelist = contentView.findViewById(R.id.playerRelist);
        player_size = contentView.findViewById(R.id.player_size);
        TextView playeTvClear = contentView.findViewById(R.id.playeTvClear);
        ImageView playerClear = contentView.findViewById(R.id.playerClear);
        playerOrderTv = contentView.findViewById(R.id.playerOrderTv);
        playerOrderCb = contentView.findViewById(R.id.playerOrderCb);
        // The checkbox and label come from the field flag, not from the saved order_type
        // preference.
        playerOrderCb.setChecked(flag);
        playerOrderTv.setText(flag ? "正序" : "倒序");

        notifyPlayingListSumChanged();
        initPlayListRecyclerView();

        playerOrderTv.setOnClickListener(v -> changeOrderType());
        playerOrderCb.setOnClickListener(v -> changeOrderType());
        playeTvClear.setOnClickListener(v -> clearPlayList());
        playerClear.setOnClickListener(v -> clearPlayList());
        playerpopClose.setOnClickListener(v -> playListPopupWindow.dissmiss());
    }

    /**
     * Shows the count of MusicService.musicListBeans inside the sheet's header text.
     */
    private void notifyPlayingListSumChanged() {
        player_size.setText("播放列表(" + MusicService.musicListBeans.size() + "首)");
    }

    /**
     * The adapter shares the service's list object, and the playing ids let it mark the current
     * row.
     */
    private void initPlayListRecyclerView() {
        mPlayListAdapter = new MusicListAdapter(this, this, MusicService.musicListBeans);
        mPlayListAdapter.setPlayingAudioId(mAudioId);
        mPlayListAdapter.setPlayingAuditId(mAuditId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playerRelist.setLayoutManager(linearLayoutManager);
        playerRelist.setAdapter(mPlayListAdapter);
        playerRelist.addItemDecoration(new RecycleViewLine(this, LinearLayoutManager.VERTICAL, R.drawable.recycleview_line, 1));
    }

    /**
     * Flips the order, saves it, reverses the shared list in place and then finds the current
     * track again, so the service's index keeps pointing at the same track. With 5 entries, index
     * 1 becomes 3.
     */
    private void changeOrderType() {
        if (flag) {
            playerOrderCb.setChecked(false);
            playerOrderTv.setText("倒序");
            flag = false;
            mInstance.put("order_type", false);
        } else {
            playerOrderCb.setChecked(true);
            playerOrderTv.setText("正序");
            mInstance.put("order_type", true);
            flag = true;
        }

        Collections.reverse(MusicService.musicListBeans);
        for (MusicListBean musicListBean : MusicService.musicListBeans) {
            // && binds tighter than ||, so either a matching non-empty audio id or a matching
            // non-empty audit id selects the entry.
            if (!TextUtils.isEmpty(mAudioId) && TextUtils.equals(musicListBean.getAudioId(), mAudioId) ||
                    !TextUtils.isEmpty(mAuditId) && TextUtils.equals(musicListBean.getAuditId(), mAuditId)) {
                MusicService.mCurrentMusicIndex = MusicService.musicListBeans.indexOf(musicListBean);
                break;
            }
        }

        // A new adapter is built instead of notifying the old one.
        mPlayListAdapter = new MusicListAdapter(this, this, MusicService.musicListBeans);
        mPlayListAdapter.setPlayingAudioId(mAudioId);
        mPlayListAdapter.setPlayingAuditId(mAuditId);
        playerRelist.setAdapter(mPlayListAdapter);
    }

    /**
     * Empties everything: playback, the shared list, the saved ids, the stored playlist rows, the
     * sheet and the service, and then closes this screen.
     */
    public void clearPlayList() {
        stop();
        MusicService.musicListBeans.clear();
        mPlayListAdapter.notifyDataSetChanged();
        mInstance.put("id", "");
        mInstance.put("audit_id", "");
        musicListBeanDao.deleteAll();
        if (playListPopupWindow != null) {
            playListPopupWindow.dissmiss();
        }
        stopService(new Intent(PlayerActivity.this, MusicService.class));
        finish();
    }

    /**
     * The keyboard is toggled before the popup is built, and popWindow is assigned only after the
     * popup is shown.
     */
    private void showCommentPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_comment, null);
        handleLogic(contentView);
        SoftKeyboardUtil.toggleSoftInput(this);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setFocusable(true)
                .setOnDissmissListener(() -> {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Wires the send button; the comment request is sent only when both the saved "name" and "pic"
     * are present.
     */
    private void handleLogic(View contentView) {
        FJEditTextCount et = contentView.findViewById(R.id.pop_commentEt);
        contentView.findViewById(R.id.pop_CommentBt).setOnClickListener(v -> {
            String content = et.getText();
            String name = mInstance.getString("name");
            String pic = mInstance.getString("pic");
            // SPUtils yields an empty string for a missing key, so this return is taken only if
            // the store holds null.
            if (name == null || pic == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("description", content);
                jsonObject.put("comment_type", 2);
                jsonObject.put("user_id", userid);
                jsonObject.put("user_name", name);
                jsonObject.put("resource_id", mAudioId);
                jsonObject.put("pic", pic);
                mPresenter.putPlayerCommentUrl("comment", token, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens the login screen with a slide-down entry animation.
     */
    private void loginMethod() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
    }

    /**
     * type is the tapped row's index in MusicService.musicListBeans.
     */
    @Override
    public void setPlayerOnItemClickListener(View.OnClickListener listener, int type, String audioId, String auditId, String audioPic) {
        // A tap on the row already playing does nothing.
        if (!TextUtils.isEmpty(mAudioId) && TextUtils.equals(audioId, mAudioId) ||
                !TextUtils.isEmpty(mAuditId) && TextUtils.equals(auditId, mAuditId)) {
            return;
        }
        // Clears every row's checked mark, then marks the tapped row.
        MusicListBean musicListBean = MusicService.musicListBeans.get(type);
        for (MusicListBean listBean : MusicService.musicListBeans) {
            listBean.setChecked(false);
        }
        musicListBean.setChecked(true);
        GlideUtils.showNormalImage(this, musicListBean.getAudioImg(), playerSd);
        playerTitle.setText(musicListBean.getAudioName());
        mAudioName = musicListBean.getAudioName();
        mAudioId = musicListBean.getAudioId();
        mAuditId = musicListBean.getAuditId();
        // Plays the new ids through the network policy; with mOptFlag empty the service is started
        // on them.
        checkNetWorkState();
        mPlayListAdapter.setPlayingAudioId(mAudioId);
        mPlayListAdapter.setPlayingAuditId(mAuditId);
        mPlayListAdapter.notifyDataSetChanged();
        stopUpdateSeekBarProgree();
        mSeekBar.setProgress(0);
        mTvMusicDuration.setText(TimeUtils.duration2Time(0));
        mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
        resetUserAndBottomUI();
    }

    /**
     * Deletes the stored row by id and removes the entry at index type from the shared list.
     */
    @Override
    public void setPlayerOnItem2ClickListener(View.OnClickListener listener, long id, int type, String audioId, String auditId, String audioPic) {
        musicListBeanDao.deleteByKey(id);
        MusicService.musicListBeans.remove(type);
        // Removing a row before the current one shifts it down: current 3 after removing 1 becomes
        // 2.
        if (type < MusicService.mCurrentMusicIndex) {
            MusicService.mCurrentMusicIndex--;
        }
        // The removed row was playing: the index, not moved by the removal, now points at the next
        // row, or wraps to 0 past the end. Four rows, current 3 removed: size 3, last index 2, 3 >
        // 2, so 0.
        if (!TextUtils.isEmpty(mAudioId) && TextUtils.equals(audioId, mAudioId) ||
                !TextUtils.isEmpty(mAuditId) && TextUtils.equals(auditId, mAuditId)) {
            int size = MusicService.musicListBeans.size();
            if (size > 0) {
                size--;
                if (MusicService.mCurrentMusicIndex > size) {
                    MusicService.mCurrentMusicIndex = 0;
                }
                mAudioId = MusicService.musicListBeans.get(MusicService.mCurrentMusicIndex).getAudioId();
                mAuditId = MusicService.musicListBeans.get(MusicService.mCurrentMusicIndex).getAuditId();
                checkNetWorkState();
                stopUpdateSeekBarProgree();
                mSeekBar.setProgress(0);
                mTvMusicDuration.setText(TimeUtils.duration2Time(0));
                mTvTotalMusicDuration.setText(TimeUtils.duration2Time(0));
                resetUserAndBottomUI();
            }
        }
        // The sheet's adapter is rebuilt so that the row positions match the shortened list.
        mPlayListAdapter = new MusicListAdapter(this, this, MusicService.musicListBeans);
        mPlayListAdapter.setPlayingAudioId(mAudioId);
        mPlayListAdapter.setPlayingAuditId(mAuditId);
        playerRelist.setAdapter(mPlayListAdapter);
        // The last row removed shuts playback down and closes the screen, as clearPlayList does,
        // though the stored rows were already deleted one at a time.
        if (!MusicService.musicListBeans.isEmpty()) {
            notifyPlayingListSumChanged();
        } else {
            stop();
            mInstance.put("id", "");
            mInstance.put("audit_id", "");
            if (playListPopupWindow != null) {
                playListPopupWindow.dissmiss();
            }
            stopService(new Intent(PlayerActivity.this, MusicService.class));
            finish();
        }

    }

    /**
     * Both options differ only in the target string passed to ShareUtils; a track under review
     * cannot be shared.
     */
    @Override
    public void selectShareType(String name) {
        ShareUtils shareUtils = new ShareUtils();
        String shareUrl = "";
        switch (name) {
            case "微信好友":

                // The bitmap is fetched on a new thread while the check further down reads the
                // value bitmapImageUrl holds at that moment.
                if (EmptyUtils.isNotEmpty(mAudioPic)) {
                    LoadDialog.show(this, "加载中..");
                    new Thread(() -> bitmapImageUrl = EmptyUtils.returnBitmap(mAudioPic)).start();
                }
                if (playShareDialog != null) {
                    playShareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(mAuditId)) {
                    LoadDialog.dismiss(this);
                    CommonTools.showToast(this, "审核中的音频暂时不能分享哦~");
                } else {
                    if (EmptyUtils.isNotEmpty(bitmapImageUrl)) {
                        LoadDialog.dismiss(this);
                        // Share text: subject if present, else description, else whatever
                        // AppConstants.SHARE_CONENT already held.
                        if (EmptyUtils.isNotEmpty(subject)) {
                            AppConstants.SHARE_CONENT = subject;
                        } else {
                            if (EmptyUtils.isNotEmpty(description)) {
                                AppConstants.SHARE_CONENT = description;
                            }
                        }
                        shareUrl = "https://share.example/share.app?bid=" + mAudioId;
                        shareUtils.share(PlayerActivity.this, mAudioName, shareUrl, AppConstants.SHARE_CONENT, null, "WEIXIN", "下载链接", bitmapImageUrl);
                    } else {
                        LoadDialog.dismiss(this);
                    }
                }
                break;
            case "微信朋友圈":
                if (EmptyUtils.isNotEmpty(mAudioPic)) {
                    LoadDialog.show(this, "加载中..");
                    new Thread(() -> bitmapImageUrl = EmptyUtils.returnBitmap(mAudioPic)).start();
                }
                if (playShareDialog != null) {
                    playShareDialog.dismiss();
                }
                if (!TextUtils.isEmpty(mAuditId)) {
                    LoadDialog.dismiss(this);
                    CommonTools.showToast(this, "审核中的音频暂时不能分享哦~");
                } else {
                    if (EmptyUtils.isNotEmpty(bitmapImageUrl)) {
                        LoadDialog.dismiss(this);
                        if (EmptyUtils.isNotEmpty(subject)) {
                            AppConstants.SHARE_CONENT = subject;
                        } else {
                            if (EmptyUtils.isNotEmpty(description)) {
                                AppConstants.SHARE_CONENT = description;
                            }
                        }
                        shareUrl = "https://share.example/share.app?bid=" + mAudioId;
                        shareUtils.share(PlayerActivity.this, mAudioName, shareUrl, AppConstants.SHARE_CONENT, null, "FRIEND", "下载链接", bitmapImageUrl);
                    } else {
                        LoadDialog.dismiss(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards results to UMShareAPI so the share flow started through ShareUtils can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the more dialog's choices; the dialog is dismissed in every listed case.
     */
    @Override
    public void selectMoreTypeGo(String name) {
        switch (name){
            case "定时关闭":
                playerMoreDialog.dismiss();
                startActivity(new Intent(this, MoreTimerPowerOffActivity.class));//定时关闭
                break;
            case "下载音频":
                // mMusicUrl is set only by the detail events, so a download before any detail
                // arrives shows the failure toast.
                if (!TextUtils.isEmpty(mMusicUrl)) {
                    // The row is built now, from the track on screen, so a change of track before
                    // the download completes changes neither the file nor the row. The file is
                    // named by the audio id, or the audit id when there is none.
                    String musicName = TextUtils.isEmpty(mAudioId) ? mAuditId : mAudioId;
                    // The last argument is true only for source type 1.
                    mDownloadBean = new LocalMusicBean(null,
                                                       mAudioId,
                                                       mAudioPic,
                                                       mAudioName,
                                                       mAudioAuthorName,
                                                       mLength,
                                                       mPublishType,
                                                       mAuditId,
                                                       FileUtils.getMusicDir() + "/" + musicName,
                                                       mAudioAuthorId,
                                                       mAuthorPic,
                                                         mSourceType == 1);
                    // MusicUrlObserver starts the download; the Aria completion callback below
                    // saves the row.
                    new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.getMusicUrl(DecodeUser.getBase64(mMusicUrl))
                            .subscribe(new MusicUrlObserver(this))).start();
                } else {
                    CommonTools.showToast(this, "获取当前音频信息失败,请稍后再试");
                }
                playerMoreDialog.dismiss();
                break;
            // Reporting needs a published audio id; the "1" is passed to the report screen
            // unchanged.
            case "投诉举报":
                playerMoreDialog.dismiss();
                if (!TextUtils.isEmpty(mAudioId)) {
                    startActivity(MoreovreActivity.getIntent(this,mAudioId,"1"));
                } else {
                    CommonTools.showToast(this, "获取当前音频信息失败,请稍后再试");
                }
                break;
        }
    }

    /** The row of the track whose download runs, built when the download was asked for. */
    LocalMusicBean mDownloadBean;

    /**
     * Runs on a worker thread when Aria reports a finished download: it removes any older rows for
     * the same id, encrypts the file, and inserts the new row only if that worked.
     */
    private void saveToLocalMusicBean() {
        // Copied into a local first, so if another download later replaces mDownloadBean this
        // thread still saves its own row.
        LocalMusicBean downloadBean = mDownloadBean;
        new Thread(() -> {
            try {
                if (mLocalMusicBeanDao != null) {
                    List<LocalMusicBean> localMusicBeans = null;
                    if (!TextUtils.isEmpty(downloadBean.getAudioId())) {
                        localMusicBeans = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AudioId.eq(downloadBean.getAudioId())).list();
                    } else if (!TextUtils.isEmpty(downloadBean.getAuditId())) {
                        localMusicBeans = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AuditId.eq(downloadBean.getAuditId())).list();
                    }
                    // Old rows are deleted before encryption, so a failed encryption leaves no row
                    // for this id.
                    if (localMusicBeans != null && !localMusicBeans.isEmpty()) {
                        for (LocalMusicBean localMusicBean : localMusicBeans) {
                            mLocalMusicBeanDao.delete(localMusicBean);
                        }
                    }
                    // The path is the one the download wrote.
                    String filePath = downloadBean.getLocalAudioPath();
                    boolean encryptFlag = CustomFileCipherUtil.encrypt(filePath, null);
                    // The row is inserted only when encryption succeeded.
                    if (encryptFlag) {
                        mLocalMusicBeanDao.insert(downloadBean);
                        // Posted from the worker thread; activityOnEvent runs on the main thread
                        // and shows the text as a toast.
                        EventBus.getDefault().post(new EventCenter<>("下载完成",EventCenter.EVENT_CODE_MUSIC_DOWNLOAD_MSG));
                    } else {
                        EventBus.getDefault().post(new EventCenter<>("下载失败",EventCenter.EVENT_CODE_MUSIC_DOWNLOAD_MSG));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Aria calls these methods because of the registration made in onCreate; start and failure
     * only post toast events.
     */
    @Download.onTaskStart
    protected void taskStart(DownloadTask task) {
        EventBus.getDefault().post(new EventCenter<>("已开始下载",EventCenter.EVENT_CODE_MUSIC_DOWNLOAD_MSG));
    }

    @Download.onTaskFail
    protected void taskFail(DownloadTask task) {
        EventBus.getDefault().post(new EventCenter<>("下载失败",EventCenter.EVENT_CODE_MUSIC_DOWNLOAD_MSG));
    }

    /**
     * Completion hands over to saveToLocalMusicBean, which reads mDownloadBean as it is at this
     * point.
     */
    @Download.onTaskComplete
    protected void taskComplete(DownloadTask task) {
        saveToLocalMusicBean();
    }


    /**
     * Undoes each onCreate registration before the base class finishes destroying the activity.
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
        // The bitmap is recycled here, so anything still holding it must not draw it afterwards.
        if (bitmapImageUrl != null) bitmapImageUrl.recycle();
        super.onDestroy();
    }

    /**
     * Keeps the presenter in mPresenter, which the click handlers, onResume and the detail
     * handlers call.
     */
    @Override
    public PresenterPlayer initPresenter() {
        mPresenter = new PresenterPlayer(this);
        return mPresenter;
    }

    /**
     * 重置下方 数据，点赞，收藏 ==== 状态
     */
    private void resetUserAndBottomUI() {
        // Puts the social area back to its defaults before the new track's data arrives; the like
        // label shows the number 0 here, while getZanSizeSuccess shows text for zero.
        playerFollow.setText("加关注");
        playerFollow.setSelected(true);
        follow_flag = false;
        mZanNum = 0;
        playerLikeSize.setText(String.valueOf(mZanNum));
        like_flag = false;
        playerLike.setChecked(false);
        collect_flag = false;
        playerCollect.setChecked(false);
        playerCollectText.setText("收藏");
        playerRemarkSize.setText("(" + 0 + ")");
        playerCommentNull.setVisibility(View.VISIBLE);
        playerCommentRe.setVisibility(View.GONE);
        playerFollow.setVisibility(View.VISIBLE);
        playerFans.setVisibility(View.VISIBLE);
    }

    /**
     * ok together with msg "ok" applies the follow state from the data; ok with another msg leaves
     * it as it was; ok false resets it to not followed.
     */
    @Override
    public void getUserRelationSuccess(String data) {
        try {
            RelationBean relationBean = mGson.fromJson(data, RelationBean.class);
            boolean flag = relationBean.isOk();
            if (flag) {
                if (TextUtils.equals(relationBean.getMsg(), "ok")) {
                    if (relationBean.getData().isFollow()) {
                        playerFollow.setText("已关注");
                        playerFollow.setSelected(false);
                        follow_flag = true;
                    } else {
                        playerFollow.setText("加关注");
                        playerFollow.setSelected(true);
                        follow_flag = false;
                    }
                }
            } else {
                playerFollow.setText("加关注");
                playerFollow.setSelected(true);
                follow_flag = false;
                LogUtils.d(TAG, relationBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success this posts an update event, marks followed and adds one to the fan count locally.
     */
    @Override
    public void followSuccess(String data) {
        try {
            FollowPodcastBean followPodcastBean = mGson.fromJson(data, FollowPodcastBean.class);
            boolean flag = followPodcastBean.isOk();                //执行 成功与否
            if (flag) {
                if (TextUtils.equals(followPodcastBean.getMsg(), "ok")) {
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));//通知播客
                    playerFollow.setText("已关注");
                    playerFollow.setSelected(false);
                    follow_flag = true;
                    mFansNum++;
                    playerFans.setText("粉丝数: " + mFansNum);
                }
            } else {
                LogUtils.d(TAG, followPodcastBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The mirror of followSuccess: marks not followed and takes one from the fan count.
     */
    @Override
    public void unFollowSuccess(String data) {
        try {
            CancelPodcastBean cancelPodcastBean = mGson.fromJson(data, CancelPodcastBean.class);
            boolean flag = cancelPodcastBean.isOk();                //执行 成功与否
            if (flag) {
                if (TextUtils.equals(cancelPodcastBean.getMsg(), "ok")) {
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));//通知播客
                    playerFollow.setText("加关注");
                    playerFollow.setSelected(true);
                    follow_flag = false;
                    mFansNum--;
                    playerFans.setText("粉丝数: " + mFansNum);
                }
            } else {
                LogUtils.d(TAG, cancelPodcastBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A reply that is ok but whose msg is not "ok" unchecks the button; the count changes only on
     * a full success.
     */
    @Override
    public void zanSuccess(String data) {
        try {
            PlayerLikeBean playerLikeBean = mGson.fromJson(data, PlayerLikeBean.class);
            boolean flag = playerLikeBean.isOk();
            if (flag) {
                if (TextUtils.equals(playerLikeBean.getMsg(), "ok")) {
                    like_flag = true;
                    playerLike.setChecked(true);
                    mZanNum++;
                    playerLikeSize.setText(String.valueOf(mZanNum));
                } else {
                    like_flag = false;
                    playerLike.setChecked(false);
                }
            } else {
                LogUtils.d(TAG, playerLikeBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Count display: 0 shows a text label, 1 to 999 the number, and 1000 or more the fixed "999+".
     */
    @Override
    public void getZanSizeSuccess(String data) {
        try {
            PlayerLikeSizeBean playerLikeSizeBean = mGson.fromJson(data, PlayerLikeSizeBean.class);
            boolean flag = playerLikeSizeBean.isOk();
            if (flag) {
                if (TextUtils.equals(playerLikeSizeBean.getMsg(), "ok")) {
                    mZanNum = playerLikeSizeBean.getData();
                    if (mZanNum == 0) {
                        playerLikeSize.setText("点赞");
                    } else if (mZanNum <= 999) {
                        playerLikeSize.setText(String.valueOf(mZanNum));
                    } else {
                        playerLikeSize.setText("999+");
                    }
                }
            } else {
                LogUtils.d(TAG, playerLikeSizeBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Here msg "ok" means the user has liked the track; any other msg, or ok false, means not
     * liked.
     */
    @Override
    public void getPlayerLikeRelationPresenter(String data) {
        try {
            PlayerLikeRelationBean playerLikeRelationBean = mGson.fromJson(data, PlayerLikeRelationBean.class);
            boolean flag = playerLikeRelationBean.isOk();

            if (flag) {
                if (TextUtils.equals(playerLikeRelationBean.getMsg(), "ok")) {
                    like_flag = true;
                    playerLike.setChecked(true);
                } else {
                    like_flag = false;
                    playerLike.setChecked(false);
                }
            } else {
                like_flag = false;
                playerLike.setChecked(false);
                LogUtils.d(TAG, playerLikeRelationBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A full success marks the track collected; ok with any other msg marks it not collected.
     */
    @Override
    public void collectSuccess(String data) {
        try {
            PlayerCollectBean playerCollectBean = mGson.fromJson(data, PlayerCollectBean.class);
            boolean flag = playerCollectBean.isOk();
            if (flag) {
                if (TextUtils.equals(playerCollectBean.getMsg(), "ok")) {
                    collect_flag = true;
                    playerCollect.setChecked(true);
                    playerCollectText.setText("已收藏");
                } else {
                    collect_flag = false;
                    playerCollect.setChecked(false);
                    playerCollectText.setText("收藏");
                }
            } else {
                LogUtils.d(TAG, playerCollectBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full success marks the track not collected; ok with any other msg puts it back to
     * collected.
     */
    @Override
    public void unCollectSuccess(String data) {
        try {
            PlayerCollectCancelBean playerCollectCancelBean = mGson.fromJson(data, PlayerCollectCancelBean.class);
            boolean flag = playerCollectCancelBean.isOk();
            if (flag) {
                if (TextUtils.equals(playerCollectCancelBean.getMsg(), "ok")) {
                    collect_flag = false;
                    playerCollect.setChecked(false);
                    playerCollectText.setText("收藏");
                } else {
                    collect_flag = true;
                    playerCollect.setChecked(true);
                    playerCollectText.setText("已收藏");
                }
            } else {
                LogUtils.d(TAG, playerCollectCancelBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the like relation: msg "ok" means collected, everything else means not
     * collected.
     */
    @Override
    public void getCollectRelationPresenter(String data) {
        try {
            PlayerCollectRelationBean playerCollectRelationBean = mGson.fromJson(data, PlayerCollectRelationBean.class);
            boolean flag = playerCollectRelationBean.isOk();

            if (flag) {
                if (TextUtils.equals(playerCollectRelationBean.getMsg(), "ok")) {
                    collect_flag = true;
                    playerCollect.setChecked(true);
                    playerCollectText.setText("已收藏");
                } else {
                    collect_flag = false;
                    playerCollect.setChecked(false);
                    playerCollectText.setText("收藏");
                }
            } else {
                collect_flag = false;
                playerCollect.setChecked(false);
                playerCollectText.setText("收藏");
                LogUtils.d(TAG, playerCollectRelationBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step two of cancelling a collection: finds the entry whose audio_id matches this track and
     * sends a delete for that entry's id.
     */
    @Override
    public void getCollectListSuccess(String data) {
        try {
            PlayerCollectListBean playerCollectListBean = mGson.fromJson(data, PlayerCollectListBean.class);
            boolean flag = playerCollectListBean.isOk();
            if (flag) {
                List<PlayerCollectListBean.DataBean> dataBeanList = playerCollectListBean.getData();
                if (dataBeanList != null) {
                    for (PlayerCollectListBean.DataBean dataBean : dataBeanList) {
                        if (TextUtils.equals(mAudioId, dataBean.getAudio_id())) {
                            // Stops at the first matching entry; with no match, no request is sent
                            // and the button keeps its state.
                            if (token != null) {
                                mPresenter.deletePlayerCollectUrl(token, dataBean.getId());
                                return;
                            }
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, playerCollectListBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the total in the header and at most five comments in a list that does not scroll by
     * itself.
     */
    @Override
    public void getCommentListPresenter(String data) {
        String name = mInstance.getString("name");
        try {
            List<CommentListBean.DataBean> mFinalBeanList = new ArrayList<>();
            CommentListBean commentListBean = mGson.fromJson(data, CommentListBean.class);
            boolean flag = commentListBean.isOk();
            if (flag) {
                // rows is turned into a string, and the literal "0" selects the empty view.
                String rows = String.valueOf(commentListBean.getRows());
                playerRemarkSize.setText("(" + rows + ")");
                if (TextUtils.equals("0", rows)) {
                    playerCommentNull.setVisibility(View.VISIBLE);
                    playerCommentRe.setVisibility(View.GONE);
                } else {
                    playerCommentNull.setVisibility(View.GONE);
                    playerCommentRe.setVisibility(View.VISIBLE);
                    List<CommentListBean.DataBean> dataBeanList = commentListBean.getData();
                    if (EmptyUtils.isNotEmpty(dataBeanList)) {
                        PlayerCommentAdapter mCommentAdapter;
                        // One to four comments are shown in full; more than four are cut to the
                        // first five, so 7 comments show 5.
                        if (dataBeanList.size() > 0 && dataBeanList.size() <= 4) {
                            mCommentAdapter = new PlayerCommentAdapter(PlayerActivity.this, dataBeanList, token, userid, name, mAudioId);
                        } else {
                            //大于4直接干掉数据
                            for (int i = 0; i < 5; i++) {
                                mFinalBeanList.add(dataBeanList.get(i));
                            }
                            mCommentAdapter = new PlayerCommentAdapter(PlayerActivity.this, mFinalBeanList, token, userid, name, mAudioId);
                        }
                        // Vertical scrolling is turned off so the short list does not scroll
                        // inside the page.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        playerCommentRe.setLayoutManager(linearLayoutManager);
                        playerCommentRe.setAdapter(mCommentAdapter);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                LogUtils.d(TAG, commentListBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On a full success the keyboard is toggled, the popup is closed and cleared, and the comment
     * list is fetched again on a new thread.
     */
    @Override
    public void putPlayerCommentPresenter(String data) {
        try {
            TextCommentBean textCommentBean = mGson.fromJson(data, TextCommentBean.class);
            boolean flag = textCommentBean.isOk();
            if (flag) {
                if (TextUtils.equals(textCommentBean.getMsg(), "ok")) {
                    SoftKeyboardUtil.toggleSoftInput(this);
                    popWindow.onDismiss();
                    popWindow = null;
                    new Thread(() -> {
                        HashMap<String, String> mPage = new HashMap<>();
                        mPresenter.getCommentListUrl(mAudioId, mPage);
                    }).start();
                } else {
                    LogUtils.d(TAG, textCommentBean.toString());
                }
            } else {
                LogUtils.d(TAG, textCommentBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始下载动画
     *
     * @param start
     */
    private void startLoadAnim(boolean start) {
        // Starts or stops the ring animation and switches its end colour; it does nothing once the
        // bar is unbound.
        if (progressBar != null) {
            if (start) {
                progressBar.setEndColor(ContextCompat.getColor(this, R.color.pagebtn));
                progressBar.startAnim();
            } else {
                progressBar.stopAnim();
                progressBar.setEndColor(ContextCompat.getColor(this, R.color.trancent_tm));
            }

        }
    }

    /**
     * Receives every EventCenter post on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_REFRESH_COMMENTLIST://评论数据刷新
                new Thread(() -> {
                    HashMap<String, String> map = new HashMap<>();
                    mPresenter.getCommentListUrl(mAudioId, map);
                }).start();
                break;
            case EventCenter.EVENT_CODE_PLAYER_COMMENT_REPLY:
                // For the reply event the data must be an Integer; only the value 1 lets the
                // keyboard be hidden below.
                int type = (int) eventCenter.getData();
                SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.rl_main_root));
                softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        // Hides the keyboard once for type 1, then keyboardHiden stays 1 and later
                        // openings are left alone.
                        if (type == 1 && keyboardHiden == 0) {
                            InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            keyboardHiden = 1;
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {

                    }
                });
                new Thread(() -> {
                    HashMap<String, String> map = new HashMap<>();
                    mPresenter.getCommentListUrl(mAudioId, map);
                }).start();
                break;
            // The casts rely on each event code being posted with its matching data type.
            case EventCenter.EVENT_CODE_AUDIO_DETAIL:
                getAudioDetailSuccess((MusicMessageBean.DataBean) eventCenter.getData());
                break;
            case EventCenter.EVENT_CODE_AUDIT_DETAIL:
                getAuditDetailSuccess((AuditAudioBean.DataBean) eventCenter.getData());
                break;
            case EventCenter.EVENT_CODE_USER_DETAIL:
                getUserDetailSuccess((UserMessageBean.DataBean) eventCenter.getData());
                break;
            case EventCenter.EVENT_CODE_AUDIO_TOUSU_JUBAO:
                CommonTools.showToast(this, "感谢您的反馈");
                break;
            case EventCenter.EVENT_CODE_MUSIC_DOWNLOAD_MSG://下载状态提示
                CommonTools.showToast(this, (String) eventCenter.getData());
                break;
        }
    }

    /**
     * Loads a published track's detail into the screen and then starts the count, comment and
     * relation queries on a background thread.
     */
    private void getAudioDetailSuccess(MusicMessageBean.DataBean dataBean) {
        resetUserAndBottomUI();
        mAudioPic = dataBean.getPic();
        GlideUtils.showNormalImage(this, mAudioPic, playerSd);
        playerTitle.setText(dataBean.getName());
        mAudioName = dataBean.getName();
        mLength = dataBean.getLength();
        mPublishType = dataBean.getPublish_type();
        if (mPublishType == 1) {
            playerForm.setText("发布类型：播客");
        } else if (mPublishType == 2) {
            playerForm.setText("发布类型：父母");
        } else if (mPublishType == 3) {
            playerForm.setText("发布类型：亲子");
        } else if (mPublishType == 4) {
            playerForm.setText("发布类型：宝贝");
        }

        playerListenSize.setText(String.valueOf(dataBean.getPlay_sum()));
        playerTime.setText(ChatTimeUtil.getDateByApi(dataBean.getCreated_at()));
        mBookId = dataBean.getBook_id();
        // The button background shows at once whether a text exists for this track.
        playerTranscribe.setBackgroundResource(TextUtils.isEmpty(mBookId) ? R.drawable.player_btn_false : R.drawable.player_btn);
        mAudioId = dataBean.getId();
        // A published track has no audit id, which lifts the blocks on likes, comments and
        // sharing.
        mAuditId = null;
        mMusicUrl = dataBean.getUrl();
        if (mPlayListAdapter != null) {
            mPlayListAdapter.setPlayingAudioId(mAudioId);
            mPlayListAdapter.setPlayingAuditId(mAuditId);
            mPlayListAdapter.notifyDataSetChanged();
        }
        mAudioAuthorId = dataBean.getUser_id();
        mSourceType = dataBean.getSource_type();
        // Source type 1 shows a fixed avatar and label and hides follow and fans; other values
        // make them visible again.
        if (mSourceType == 1) {
            GlideUtils.showNormalImage(this, R.drawable.officialayerdudu, playerIcon);
            playerName.setText("官方助手");
            playerFollow.setVisibility(View.GONE);
            playerFans.setVisibility(View.GONE);
        } else {
            playerFollow.setVisibility(View.VISIBLE);
            playerFans.setVisibility(View.VISIBLE);
        }
        subject = dataBean.getSubject();
        description = dataBean.getDescription();
        if (!TextUtils.isEmpty(subject)) {
            playerMessage.setVisibility(View.VISIBLE);
            playerMessage.setText(subject);
        } else {
            if (!TextUtils.isEmpty(description)) {
                playerMessage.setVisibility(View.VISIBLE);
                playerMessage.setText(description);
            } else {
                playerMessage.setVisibility(View.GONE);
            }
        }
        // The relation queries need a user id, and the follow query also needs the author id.
        new Thread(() -> {
            mPresenter.getPlayerLikeSize("2", mAudioId);
            HashMap<String, String> mPage = new HashMap<>();
            mPresenter.getCommentListUrl(mAudioId, mPage);
            if (!TextUtils.isEmpty(userid)) {
                mPresenter.getPlayerLikeRelation("2", mAudioId, userid);
                mPresenter.getCollectRelationUrl(userid, mAudioId);
                if (!TextUtils.isEmpty(mAudioAuthorId)) {
                    mPresenter.getUserRelationUrl(userid, mAudioAuthorId);
                }
            }
        }).start();
    }

    /**
     * Loads a track under review: mAudioId is nulled, so the social requests and the avatar's
     * profile page are off for it.
     */
    private void getAuditDetailSuccess(AuditAudioBean.DataBean dataBean) {
        resetUserAndBottomUI();
        mAudioPic = dataBean.getPic();
        GlideUtils.showNormalImage(this, mAudioPic, playerSd);
        playerTitle.setText(dataBean.getName());
        mAudioName = dataBean.getName();
        mLength = dataBean.getLength();
        mPublishType = dataBean.getPublish_type();
        if (mPublishType == 1) {
            playerForm.setText("发布类型：播客");
        } else if (mPublishType == 2) {
            playerForm.setText("发布类型：父母");
        } else if (mPublishType == 3) {
            playerForm.setText("发布类型：亲子");
        } else if (mPublishType == 4) {
            playerForm.setText("发布类型：宝贝");
        }

        playerListenSize.setText(String.valueOf(dataBean.getPlay_sum()));
        playerTime.setText(ChatTimeUtil.getDateByApi(dataBean.getCreated_at()));
        mBookId = dataBean.getBook_id();
        playerTranscribe.setBackgroundResource(TextUtils.isEmpty(mBookId) ? R.drawable.player_btn_false : R.drawable.player_btn);
        mAudioId = null;
        mAuditId = dataBean.getId();
        mMusicUrl = dataBean.getUrl();
        if (mPlayListAdapter != null) {
            mPlayListAdapter.setPlayingAudioId(mAudioId);
            mPlayListAdapter.setPlayingAuditId(mAuditId);
            mPlayListAdapter.notifyDataSetChanged();
        }
        mAudioAuthorId = dataBean.getUser_id();
        mSourceType = dataBean.getSource_type();
        // Locals shadow the fields, so the share text still comes from the last published track.
        String subject = dataBean.getSubject();
        String description = dataBean.getDescription();
        if (!TextUtils.isEmpty(subject)) {
            playerMessage.setVisibility(View.VISIBLE);
            playerMessage.setText(subject);
        } else {
            if (!TextUtils.isEmpty(description)) {
                playerMessage.setVisibility(View.VISIBLE);
                playerMessage.setText(description);
            } else {
                playerMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Author data from a separate event; an empty name falls back to what
     * EmptyUtils.getPhoneNumber derives from the mobile.
     */
    private void getUserDetailSuccess(UserMessageBean.DataBean dataBean) {
        mAudioAuthorName = dataBean.getName();
        String mobile = dataBean.getMobile();
        mAuthorPic = dataBean.getPic();
        GlideUtils.showImage(this, mAuthorPic, playerIcon);
        if (EmptyUtils.isNotEmpty(mAudioAuthorName)) {
            playerName.setText(mAudioAuthorName);
        } else {
            playerName.setText(EmptyUtils.getPhoneNumber(mobile));
        }
        mFansNum = dataBean.getFans_count();
        playerFans.setText("粉丝数: " + mFansNum);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //拦截手机按键 onKeyDown键

        // With the comment popup shown, back closes it and is consumed; otherwise the key goes to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //这里重写返回键
            if (popWindow != null) {
                popWindow.dissmiss();
                popWindow = null;
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
