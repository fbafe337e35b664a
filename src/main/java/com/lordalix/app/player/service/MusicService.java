/*
 * Runs the app's background audio player: it decides which track to play, loads it into one
 * MediaPlayer, and shows a foreground notification with previous, play and next buttons. Commands
 * arrive as start intents and go through allotOpt. An intent that carries an audio or audit id
 * fetches the track's details, either from the LocalMusicBean table when there is no network or
 * from the server. saveMusicToDb then stores the track in the MusicListBean table, reloads the
 * static playlist and points mCurrentMusicIndex at it. setMediaPlayerStart then picks a local file
 * or a fetched URL, and onPrepared starts playback. State is broadcast through
 * LocalBroadcastManager and posted as EventCenter events, while the public static fields expose
 * the playlist, index, play mode and sleep-timer count.
 */
package com.lordalix.app.player.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.HistroyMusicBeanDao;
import com.lordalix.app.greendao.gen.LocalMusicBeanDao;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.player.bean.AuditAudioBean;
import com.lordalix.app.player.bean.HistroyMusicBean;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.bean.MusicMessageBean;
import com.lordalix.app.player.bean.MusicUrlBean;
import com.lordalix.app.player.bean.UserMessageBean;
import com.lordalix.app.receiver.CloseReceiver;
import com.lordalix.app.receiver.MusicOptReceiver;
import com.lordalix.app.receiver.NotificationReceiver;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class MusicService extends Service
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "MusicService";
    public static final String CLOSE_BUTTON = "com.lordalix.app.CLOSE_BUTTON";
    public static final String ACTION_BUTTON = "com.lordalix.app.ACTION_BUTTON";
    /**
     * Values put in the INTENT_BUTTONID_TAG extra of the ACTION_BUTTON broadcast, one for each
     * notification button, so the receiver can tell which button was pressed.
     */
    public static final int BUTTON_LAST_ID = 0x11;
    public static final int BUTTON_PALY_ID = 0x12;
    public static final int BUTTON_NEXT_ID = 0x13;
    public static final String INTENT_BUTTONID_TAG = "INTENT_BUTTONID_TAG";
    private static final String ACTION_OPT = "ACTION_OPT";
    public static final String RESET_MUSIC_LIST = "RESET_MUSIC_LIST";
    /**
     * Last status set by this service. It is static so other components can read it without
     * binding. The handler also reads it to pick the play-button icon.
     */
    public static MusicStatus musicStatus;
    /**
     * what-codes for mhandler. Background threads send these so that RemoteViews and notification
     * updates happen on the main thread.
     */
    private static final int NOTIFICATION_CONTENT_SHOW_PIC = 0x01;
    private static final int NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE = 0x02;

    public enum MusicStatus {
        PLAY, PAUSE, STOP, LOADING
    }

    public static final String AUDIO_ID = "AUDIO_ID";
    public static final String AUDIT_ID = "AUDIT_ID";
    private Gson mGson;
    private String mAudioId;
    private String mAudioUrl;
    private int mAudioLength;
    private String mAudioPic;
    private String mAudioName;
    private int mPublishType;
    private String mAudioAuthorId;
    private String mAudioAuthorName;
    private boolean mIsOfficialAudio;
    private String mAuditId;
    /**
     * Set when the user paused, or when saveMusicToDb wants play() to resume the same track.
     * play() resumes the existing player only while this and mHasPrepared are both true. Otherwise
     * it reloads.
     */
    private boolean mIsMusicPause = false;
    public static final String PARAM_MUSIC_SEEK_TO = "PARAM_MUSIC_SEEK_TO";
    public static final String ACTION_STATUS_MUSIC_PLAY = "ACTION_STATUS_MUSIC_PLAY";
    public static final String ACTION_STATUS_MUSIC_PAUSE = "ACTION_STATUS_MUSIC_PAUSE";
    public static final String ACTION_STATUS_MUSIC_COMPLETE = "ACTION_STATUS_MUSIC_COMPLETE";
    public static final String ACTION_STATUS_MUSIC_LOADING = "ACTION_STATUS_MUSIC_LOADING";
    public static final String ACTION_STATUS_MUSIC_STOP = "ACTION_STATUS_MUSIC_STOP";
    public static final String ACTION_STATUS_MUSIC_DURATION = "ACTION_STATUS_MUSIC_DURATION";
    public static final String PARAM_MUSIC_IS_OVER = "PARAM_MUSIC_IS_OVER";
    public static final String PARAM_MUSIC_DURATION = "PARAM_MUSIC_DURATION";
    public static final String PARAM_MUSIC_CURRENT_POSITION = "PARAM_MUSIC_CURRENT_POSITION";
    private MusicOptReceiver mMusicOptReceiver = new MusicOptReceiver();
    private NotificationReceiver notificationReceiver;
    private static final int NOTIFICATION_ID = 1;
    private MediaPlayer mediaPlayer;
    /**
     * True once the current source has been prepared, or paused from a playing state. It is
     * cleared by setStopped and by every track change, so seekTo and the resume branch of play()
     * only act on a player that is ready.
     */
    private boolean mHasPrepared = false;
    private CloseReceiver closeReceiver;
    private MusicListBeanDao musicListBeanDao;
    private NotificationManager manager;
    /**
     * Shared playlist. initMusicList swaps in a new list instead of changing the old one, so code
     * holding the old reference keeps a stale copy. Every lookup indexes it with
     * mCurrentMusicIndex.
     */
    public static List<MusicListBean> musicListBeans = new ArrayList<>();
    //定时关闭：为true时按playNum计数，到1时播放完成后停止
    public static boolean timingClosure = false;
    //定时关闭剩余的播放数 1:播放完成后停止 2、3:继续播放并减一
    public static int playNum = 0;
    /**
     * 播放模式：1->顺序播放；2->列表循环；3->单曲循环
     */
    public static int playMode = 1;
    //当前正在播放的音乐
    public static int mCurrentMusicIndex;
    /**
     * Ids of the track last handed to the MediaPlayer. saveMusicToDb compares the newly requested
     * track with these ids. A match resumes or restarts that track instead of loading it again.
     */
    private String mHistoryAudioId;
    private String mHistoryAuditId;
    private SPUtils mInstance;
    private HistroyMusicBeanDao histroyMusicBeanDao;
    private LocalMusicBeanDao mLocalMusicBeanDao;
    /**
     * Set by onCompletion and cleared when playback starts. When the same track is requested again
     * after it ended, saveMusicToDb uses this to restart it from the beginning rather than resume
     * it.
     */
    private boolean mPlayComplete;
    private RemoteViews normalView;
    private RemoteViews bigView;
    private NotificationCompat.Builder builder;

    /**
     * 操作方法
     */
    public static Intent getOptIntent(Context context, String paramValue) {
        // Builds a start intent whose ACTION_OPT extra holds one of the command strings handled in
        // allotOpt, such as RESET_MUSIC_LIST or "ACTION_OPT_MUSIC_PAUSE".
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra(ACTION_OPT, paramValue);
        return intent;
    }

    /**
     * seek to 到某个位置
     */
    public static Intent getOptIntent(Context context, String paramValue, int seektoPos) {
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra(ACTION_OPT, paramValue);
        intent.putExtra(PARAM_MUSIC_SEEK_TO, seektoPos);
        return intent;
    }

    /**
     * 后台服务接收参数
     */
    public static Intent getOptIntent(Context context, String audioId, String auditId) {
        // Only one id is attached, and audioId wins when both are given. If both are empty, the
        // intent carries neither extra and getMusicDetail returns at once.
        Intent intent = new Intent(context, MusicService.class);
        if (!TextUtils.isEmpty(audioId)) {
            intent.putExtra(AUDIO_ID, audioId);
        } else if (!TextUtils.isEmpty(auditId)) {
            intent.putExtra(AUDIT_ID, auditId);
        }
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both notification layouts get the same click targets. Later updates change them in place
        // and then call notify again with a freshly built notification.
        normalView = new RemoteViews(this.getPackageName(), R.layout.notification_normal_layout);
        bigView = new RemoteViews(this.getPackageName(), R.layout.notification_big_layout);

        //创建通知栏
        builder = new NotificationCompat.Builder(this, "lordalix001")
                .setChannelId("lordalix001")
                .setSmallIcon(R.mipmap.about_logo)
                .setOngoing(true);


        //跳转到首页
        Intent activityIntent = HomepageActivity.getIntent(this);
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // 响应点击事件
        Intent intent = new Intent(ACTION_BUTTON);

        // 拼装点击事件的intent并发送广播
        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_LAST_ID);
        // Each button uses its own request code (0x01, 0x02, 0x03). Intent equality ignores
        // extras, so with one shared code FLAG_UPDATE_CURRENT would replace the earlier
        // PendingIntents' extras with BUTTON_NEXT_ID. The one Intent object is reused, which works
        // because each getBroadcast call keeps its own copy of the intent as it was at that
        // moment.
        PendingIntent intentPrev = PendingIntent.getBroadcast(this, 0x01,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        normalView.setOnClickPendingIntent(R.id.btn_last, intentPrev);
        bigView.setOnClickPendingIntent(R.id.btn_last, intentPrev);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);

        PendingIntent intentPlay = PendingIntent.getBroadcast(this, 0x02,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        normalView.setOnClickPendingIntent(R.id.btn_play, intentPlay);
        bigView.setOnClickPendingIntent(R.id.btn_play, intentPlay);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);

        PendingIntent intentNext = PendingIntent.getBroadcast(this, 0x03,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        normalView.setOnClickPendingIntent(R.id.btn_next, intentNext);
        bigView.setOnClickPendingIntent(R.id.btn_next, intentNext);

        // The close action exists only on the expanded layout. Its broadcast goes to the
        // CloseReceiver registered in initCloseReceiver.
        Intent closeintent = new Intent(CLOSE_BUTTON);
        PendingIntent accountPen = PendingIntent.getBroadcast(this, 4,
                closeintent, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.iv_close, accountPen);

        builder.setContent(normalView)
                .setCustomBigContentView(bigView)
                .setPriority(Notification.PRIORITY_MAX);;

        Notification notification = builder.build();
        manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // From Android O a notification is shown only if its channel exists. The channel is
        // therefore created before startForeground and notify post the notification built above
        // under that channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("lordalix001",
                    "艾儿嘟嘟",NotificationManager.IMPORTANCE_LOW);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        // startForeground is called only on O and later. On older versions the notification is
        // posted with notify alone and the service is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notification);
        }
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
        // EventBus.register throws for a class with no @Subscribe method, so the empty
        // serviceOnEvent handler is what lets this registration succeed. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mInstance = SPUtils.getInstance();
        mGson = new Gson();

        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();
        histroyMusicBeanDao = Myapp.getInstance().getDaoSession().getHistroyMusicBeanDao();
        mLocalMusicBeanDao = Myapp.getInstance().getDaoSession().getLocalMusicBeanDao();
        initBoardCastReceiver();
        initNotificationReceiver();
        initCloseReceiver();
        //创建媒体播放器
        mediaPlayer = new MediaPlayer();
        // The service is its own prepared, completion and error listener. prepareAsync in
        // setMediaPlayerDataSource therefore ends in onPrepared, and the end of a track ends in
        // onCompletion.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     * 初始化广播接收者
     */
    private void initBoardCastReceiver() {
        // These action names match the command strings in allotOpt. This receiver is local to the
        // process and is unregistered in onDestroy.
        IntentFilter s_intentFilter = new IntentFilter();
        s_intentFilter.addAction("ACTION_OPT_MUSIC_PLAY");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_PLAY_NEW");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_PAUSE");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_NEXT");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_LAST");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_SEEK_TO");
        s_intentFilter.addAction("ACTION_OPT_MUSIC_STOP");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicOptReceiver, s_intentFilter);

    }

    private void initNotificationReceiver() {
        // 实例化广播接收器
        notificationReceiver = new NotificationReceiver();
        //  设置广播接收器接收哪些广播
        IntentFilter intentFilter = new IntentFilter();
        // The notification and close receivers are registered through the context, not
        // LocalBroadcastManager. PendingIntent broadcasts fired from the notification are sent
        // system-wide and would never reach a local receiver.
        intentFilter.addAction(ACTION_BUTTON);
        // 注册广播接收器
        registerReceiver(notificationReceiver, intentFilter);

    }


    private void initCloseReceiver() {
        // 实例化广播接收器
        closeReceiver = new CloseReceiver();
        //  设置广播接收器接收哪些广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CLOSE_BUTTON);
        // 注册广播接收器
        registerReceiver(closeReceiver, intentFilter);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand normally returns START_STICKY, so the system may restart the
        // service with a null intent. allotOpt ignores that case.
        allotOpt(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 分发操作
     */
    private void allotOpt(Intent intent) {
        // A null intent comes from a sticky restart. The service stays alive without changing
        // playback.
        if (intent == null) {
            return;
        }
        String opt = intent.getStringExtra(ACTION_OPT);
        if (!TextUtils.isEmpty(opt)) {
            // Command strings are compared exactly. An unknown or empty command does nothing, and
            // the id extras are still read below.
            switch (opt) {
                case RESET_MUSIC_LIST:
                    initMusicList();
                    break;
                //播放
                case "ACTION_OPT_MUSIC_PLAY":
                    play();
                    break;
                //重新播放当前音乐
                case "ACTION_OPT_MUSIC_PLAY_NEW":
                    playNew();
                    break;
                //暂停
                case "ACTION_OPT_MUSIC_PAUSE":
                    pause(true);
                    break;
                //上一首
                case "ACTION_OPT_MUSIC_LAST":
                    last();
                    break;
                //下一首
                case "ACTION_OPT_MUSIC_NEXT":
                    next(true);
                    break;
                //跳转到某个点播放
                case "ACTION_OPT_MUSIC_SEEK_TO":
                    seekTo(intent);
                    break;
                case "ACTION_OPT_MUSIC_STOP":
                    stop();
                default:
                    break;
            }
        }

        // This runs after any command, so one intent can carry both a command and ids. With no id
        // extras, getMusicDetail returns at once.
        getMusicDetail(intent.getStringExtra(AUDIO_ID), intent.getStringExtra(AUDIT_ID));
    }

    private void getMusicDetail(final String audioId, final String auditId) {
        // Only one id is ever used, and audioId wins. This mirrors the three-argument
        // getOptIntent.
        if (TextUtils.isEmpty(audioId) && TextUtils.isEmpty(auditId)) {
            return;
        }
        // 无网络时从本地下载的音乐中读取
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            List<LocalMusicBean> localMusicBeanList = new ArrayList<>();
            if (!TextUtils.isEmpty(audioId)) {
                localMusicBeanList = mLocalMusicBeanDao.queryBuilder()
                        .where(LocalMusicBeanDao.Properties.AudioId.eq(audioId)).list();
            } else if (!TextUtils.isEmpty(auditId)) {
                localMusicBeanList = mLocalMusicBeanDao.queryBuilder()
                        .where(LocalMusicBeanDao.Properties.AuditId.eq(auditId)).list();
            }
            if (localMusicBeanList == null || localMusicBeanList.isEmpty()
                    || TextUtils.isEmpty(localMusicBeanList.get(0).getLocalAudioPath())) {
                return;
            }
            LocalMusicBean bean = localMusicBeanList.get(0);
            mAudioId = bean.getAudioId();
            mAudioUrl = bean.getLocalAudioPath();
            mAudioLength = bean.getTime();
            mAudioPic = bean.getImgUrl();
            mAudioName = bean.getName();
            mPublishType = bean.getType();
            mAuditId = bean.getAuditId();
            mAudioAuthorId = bean.getAuthorId();
            // A downloaded row has either an audio id or an audit id. That choice decides which
            // detail event type the UI receives.
            if (!TextUtils.isEmpty(mAudioId)) {
                MusicMessageBean.DataBean data = new MusicMessageBean.DataBean();
                data.setId(mAudioId);
                data.setName(mAudioName);
                data.setPublish_type(mPublishType);
                data.setUrl(mAudioUrl);
                data.setPic(mAudioPic);
                data.setLength(mAudioLength);
                data.setUser_id(mAudioAuthorId);
                EventBus.getDefault().post(new EventCenter<>(data, EventCenter.EVENT_CODE_AUDIO_DETAIL));
            } else if (!TextUtils.isEmpty(mAuditId)) {
                AuditAudioBean.DataBean dataBean = new AuditAudioBean.DataBean();
                dataBean.setId(mAuditId);
                dataBean.setName(mAudioName);
                dataBean.setPublish_type(mPublishType);
                dataBean.setUrl(mAudioUrl);
                dataBean.setPic(mAudioPic);
                dataBean.setLength(mAudioLength);
                dataBean.setUser_id(mAudioAuthorId);
                EventBus.getDefault().post(new EventCenter<>(dataBean, EventCenter.EVENT_CODE_AUDIT_DETAIL));
            }
            // The cover bitmap is loaded off the main thread. The handler then puts it on the
            // notification. The lambda reads mAudioPic when the thread runs, not when it is
            // created.
            new Thread(() -> {
                Message message = Message.obtain();
                message.what = NOTIFICATION_CONTENT_SHOW_PIC;
                message.obj = EmptyUtils.returnBitmap(mAudioPic);
                mhandler.sendMessage(message);
            }).start();

            // Offline the author name comes from the stored row. Official tracks get the fixed
            // official name, and mIsOfficialAudio makes setMediaPlayerDataSource write the history
            // entry itself.
            if (bean.getIsOfficialAudio()) {
                mAudioAuthorName = "小嘟";
                mIsOfficialAudio = true;
            } else {
                mAudioAuthorName = bean.getOtherName();
                mIsOfficialAudio = false;
            }
            // 发送本地保存的作者信息
            UserMessageBean.DataBean b = new UserMessageBean.DataBean();
            b.setId(mAudioAuthorId);
            b.setName(mAudioAuthorName);
            b.setPic(bean.getAuthorImg());
            EventBus.getDefault().post(new EventCenter<>(b, EventCenter.EVENT_CODE_USER_DETAIL));

            // true means a full load: store the row, rebuild the playlist, set the index and start
            // playback.
            saveMusicToDb(true);
            return;
        }
        // The request starts on a new thread. Its success callback fills the m* fields and goes on
        // to saveMusicToDb.
        new Thread(() -> {
            if (!TextUtils.isEmpty(audioId)) {
                RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(audioId).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        getAudioDetailSuccess(s);
                    }
                });

            } else if (!TextUtils.isEmpty(auditId)) {
                RetrofitAndOkhttpAndRxAndriodUtil.getAuditAudioDetail(auditId).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        getAuditDetailSuccess(s);
                    }
                });

            }
        }).start();
    }

    @SuppressWarnings("ConstantConditions")
    final void getAudioDetailSuccess(String json) {
        try {
            // A parse failure or an unexpected body is caught below and only logged, so the player
            // keeps its previous track.
            MusicMessageBean bean = mGson.fromJson(json, MusicMessageBean.class);
            if (bean.isOk()) {
                MusicMessageBean.DataBean data = bean.getData();
                EventBus.getDefault().post(new EventCenter<>(data, EventCenter.EVENT_CODE_AUDIO_DETAIL));
                mAudioId = data.getId();
                mAudioUrl = data.getUrl();
                mAudioLength = data.getLength();
                mAudioPic = data.getPic();
                mAudioName = data.getName();
                mPublishType = data.getPublish_type();
                // Clearing the audit id makes saveMusicToDb and the playlist match look up this
                // track only by audio id.
                mAuditId = null;
                mAudioAuthorId = data.getUser_id();
                new Thread(() -> {
                    Message message = Message.obtain();
                    message.what = NOTIFICATION_CONTENT_SHOW_PIC;
                    message.obj = EmptyUtils.returnBitmap(mAudioPic);
                    mhandler.sendMessage(message);
                }).start();
                // Source type 1 is treated as official. It gets the fixed author name and needs no
                // user lookup. Other tracks keep a null author name until getUserDetailSuccess
                // fills it.
                if (data.getSource_type() == 1) {
                    mAudioAuthorName = "小嘟";
                    mIsOfficialAudio = true;
                } else {
                    mAudioAuthorName = null;
                    mIsOfficialAudio = false;
                }
                // 保存到本地数据库
                saveMusicToDb(true);
                // This runs after saveMusicToDb(true) has already started loading. The author name
                // arrives later and is written through saveMusicToDb(false).
                if (data.getSource_type() != 1) {
                    getUserDetail();
                }
            } else {
                LogUtils.d(TAG, bean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void getAuditDetailSuccess(String json) {
        try {
            AuditAudioBean ac = mGson.fromJson(json, AuditAudioBean.class);
            if (ac.isOk()) {
                AuditAudioBean.DataBean data = ac.getData();
                EventBus.getDefault().post(new EventCenter<>(data, EventCenter.EVENT_CODE_AUDIT_DETAIL));
                // Audit tracks always clear mAudioId and are never treated as official. They
                // always go on to getUserDetail.
                mAudioId = null;
                mAudioUrl = data.getUrl();
                mAudioLength = data.getLength();
                mAudioPic = data.getPic();
                mAudioName = data.getName();
                mPublishType = data.getPublish_type();
                mAuditId = data.getId();
                mAudioAuthorId = data.getUser_id();
                mAudioAuthorName = null;
                new Thread(() -> {
                    Message message = Message.obtain();
                    message.what = NOTIFICATION_CONTENT_SHOW_PIC;
                    message.obj = EmptyUtils.returnBitmap(mAudioPic);
                    mhandler.sendMessage(message);
                }).start();
                //保存到本地数据库
                saveMusicToDb(true);
                getUserDetail();
            } else {
                LogUtils.d(TAG, ac.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateNotificationUI() {
        // The RemoteViews objects change in place. The new text only appears once the notification
        // is posted again, which is why notify is called with a freshly built notification.
        if (bigView == null || normalView == null ||
                manager == null || builder == null) {
            return;
        }
        normalView.setTextViewText(R.id.tv_song_name, mAudioName);
        normalView.setTextViewText(R.id.tv_song_singer, mAudioAuthorName);
        bigView.setTextViewText(R.id.tv_song_name, mAudioName);
        bigView.setTextViewText(R.id.tv_song_singer, mAudioAuthorName);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void getUserDetail() {
        // Without an author id there is no request, so the author name stays as it was and no
        // history entry is written for this track.
        if (TextUtils.isEmpty(mAudioAuthorId)) {
            return;
        }
        new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.getmy(mAudioAuthorId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                getUserDetailSuccess(s);
            }
        })).start();
    }

    final void getUserDetailSuccess(String json) {
        try {
            UserMessageBean ub = mGson.fromJson(json, UserMessageBean.class);
            if (ub.isOk()) {
                UserMessageBean.DataBean data = ub.getData();
                EventBus.getDefault().post(new EventCenter<>(data, EventCenter.EVENT_CODE_USER_DETAIL));
                // If the name is empty, a display value made from the user's mobile field takes
                // its place.
                mAudioAuthorName = data.getName();
                if (TextUtils.isEmpty(mAudioAuthorName)) {
                    mAudioAuthorName = EmptyUtils.getPhoneNumber(data.getMobile());
                }
                // false updates the stored row and the notification text, then writes the history
                // entry, without reloading the playlist or playback.
                saveMusicToDb(false);
            } else {
                LogUtils.d(TAG, ub.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveMusicToDb(boolean b) {
        // A track with no playable path or URL is never stored or played.
        if (TextUtils.isEmpty(mAudioUrl)) {
            return;
        }
        MusicListBean musicListBean = null;
        // The existing row is found by the same id that identifies the track. unique() returns
        // null when no row matches, and that leads to the insert below.
        if (!TextUtils.isEmpty(mAudioId)) {
            musicListBean = musicListBeanDao.queryBuilder()
                    .where(MusicListBeanDao.Properties.AudioId.eq(mAudioId))
                    .unique();
        } else if (!TextUtils.isEmpty(mAuditId)) {
            musicListBean = musicListBeanDao.queryBuilder()
                    .where(MusicListBeanDao.Properties.AuditId.eq(mAuditId))
                    .unique();
        }
        if (musicListBean == null) {
            musicListBean = new MusicListBean(null, mAudioId,
                    mAudioName, mAudioPic, mAudioUrl, mAudioAuthorId,
                    mAudioAuthorName, mAuditId, mPublishType, mAudioLength);
            musicListBeanDao.insert(musicListBean);
            // 如果是官方音频
            if (TextUtils.equals(mAudioAuthorName, "小嘟")) {
                // At insert time only official tracks already have an author name. For other
                // tracks the notification text is set later, when getUserDetailSuccess calls back
                // through the update branch.
                updateNotificationUI();
            }
        } else {
            // The URL and ids of an existing row are left unchanged. A null author name does not
            // overwrite a name stored earlier.
            musicListBean.setAudioImg(mAudioPic);
            musicListBean.setAudioName(mAudioName);
            musicListBean.setLength(mAudioLength);
            musicListBean.setPublish_type(mPublishType);
            musicListBean.setUserId(mAudioAuthorId);
            if (!TextUtils.isEmpty(mAudioAuthorName)) {
                musicListBean.setUserName(mAudioAuthorName);
            }
            musicListBeanDao.update(musicListBean);
            updateNotificationUI();
        }
        // After the reload, the loop finds the new or updated row, so mCurrentMusicIndex points at
        // the requested track. If nothing matches, the old index stays.
        if (b) {
            initMusicList();
            for (int i = 0; i < musicListBeans.size(); i++) {
                if ((!TextUtils.isEmpty(mAudioId) && TextUtils.equals(mAudioId, musicListBeans
                        .get(i).getAudioId())) || (!TextUtils.isEmpty(mAuditId)
                        && TextUtils.equals(mAuditId, musicListBeans.get(i).getAuditId()))) {
                    mCurrentMusicIndex = i;
                    break;
                }
            }
            // The same track as the one last given to the player. If it ended, it restarts from
            // the start. Otherwise mIsMusicPause is set so play() resumes it if it is still
            // prepared, or reloads it if not. Any other track is loaded fresh.
            if ((!TextUtils.isEmpty(mAudioId) && TextUtils.equals(mAudioId, mHistoryAudioId))
                    || (!TextUtils.isEmpty(mAuditId) && TextUtils.equals(mAuditId, mHistoryAuditId))) {
                if (mPlayComplete) {
                    playNew();
                } else {
                    mIsMusicPause = true;
                    play();
                }
            } else {
                mIsMusicPause = false;
                setMediaPlayerStart();
            }
        } else {
            // This branch runs after the author name is known. The history entry is then written
            // with that name from the playlist row at the current index.
            if (!musicListBeans.isEmpty()) {
                // 保存到历史播放数据库
                saveMusicToHistoryDb(musicListBeans.get(mCurrentMusicIndex));
            }
        }
    }

    private void initMusicList() {
        // 获取音乐列表
        // 获取顺序
        if (mInstance.getBoolean("order_type")) {
            // With the "order_type" preference true the list is ascending by row id, so the oldest
            // inserted track comes first. When it is false or not set, the newest comes first.
            musicListBeans = musicListBeanDao.queryBuilder()
                    .orderAsc(MusicListBeanDao.Properties.Id)
                    .list();
        } else {
            musicListBeans = musicListBeanDao.queryBuilder()
                    .orderDesc(MusicListBeanDao.Properties.Id)
                    .list();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() throws IllegalStateException in states such as idle. The exception is caught so
        // release and the unregistering below still run.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Setting the field to null after release makes a data-source post that is still
            // queued on the handler stop at its null check instead of using a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicOptReceiver);
        // A button-state update still queued (stop() posts one) would post the notification again.
        mhandler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        // stopForeground(true) also removes the notification shown while the service was in the
        // foreground.
        stopForeground(true);
        stopSelf();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // This service is only started, never bound. Every command comes through onStartCommand or
        // the registered receivers.
        return null;
    }

    /**
     * 播放音乐
     * 有2种情况：1.准备好成功之后
     * 2.中间暂停的之后
     */
    private void play() {
        // Resuming requires both a user pause and a prepared player. Duration and status go out
        // before start, so the PLAY broadcast carries the position where playback paused.
        if (mIsMusicPause && mHasPrepared) {
            mPlayComplete = false;
            mIsMusicPause = false;
            musicStatus = MusicStatus.PLAY;
            mhandler.sendEmptyMessage(NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE);
            sendMusicDurationBroadCast(mediaPlayer.getDuration());
            sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PLAY);
            mediaPlayer.start();
        } else {
            setMediaPlayerStart();
        }
    }

    /**
     * 重新加载并播放当前音乐
     */
    private void playNew() {
        // Pausing without the status broadcast means listeners see only LOADING and then PLAY
        // while the track reloads from the start.
        pause(false);
        setMediaPlayerStart();
    }

    /**
     * 播放音乐
     */
    private void setMediaPlayerStart() {
        // LOADING is broadcast before the empty check in the thread. With an empty playlist that
        // status stays and no player call follows.
        sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_LOADING);
        musicStatus = MusicStatus.LOADING;
        mhandler.sendEmptyMessage(NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE);
        new Thread(() -> {
            if (musicListBeans.isEmpty()) {
                return;
            }
            // The file lookup and the network fallback run off the main thread. The MediaPlayer
            // itself is only touched later, in the handler post in setMediaPlayerDataSource.
            MusicListBean currentMusicBean = musicListBeans.get(mCurrentMusicIndex);
            String audioId = currentMusicBean.getAudioId();
            String auditId = currentMusicBean.getAuditId();
            List<LocalMusicBean> localMusicBeanList = new ArrayList<>();
            if (!TextUtils.isEmpty(audioId)) {
                localMusicBeanList = mLocalMusicBeanDao.queryBuilder()
                        .where(LocalMusicBeanDao.Properties.AudioId.eq(audioId)).list();
            } else if (!TextUtils.isEmpty(auditId)) {
                localMusicBeanList = mLocalMusicBeanDao.queryBuilder()
                        .where(LocalMusicBeanDao.Properties.AuditId.eq(auditId)).list();
            }
            // A local file is used only if a download row exists, has a path, and the file exists
            // with a length above zero. In every other case the stream URL is fetched.
            if (localMusicBeanList == null || localMusicBeanList.isEmpty()) {
                // 获取播放地址
                getMusicRealUrl(currentMusicBean);
                return;
            }
            String localAudioPath = localMusicBeanList.get(0).getLocalAudioPath();
            if (TextUtils.isEmpty(localAudioPath)) {
                getMusicRealUrl(currentMusicBean);
                return;
            }
            File file = new File(localAudioPath);
            if (file.exists() && file.length() > 0) {
                // 播放音频
                setMediaPlayerDataSource(localAudioPath, currentMusicBean);
            } else {
                // 获取播放地址
                getMusicRealUrl(currentMusicBean);
            }
        }).start();
    }


    /**
     * 获取音乐播放地址
     */
    private void getMusicRealUrl(MusicListBean currentMusicBean) {

        // The row's stored url goes through DecodeUser.getBase64 before the request. The
        // response's data field is the address handed to the player.
        RetrofitAndOkhttpAndRxAndriodUtil.getMusicUrl(DecodeUser.getBase64(currentMusicBean.getUrl())).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                try{
                    MusicUrlBean bean = mGson.fromJson(s, MusicUrlBean.class);
                    if (bean.isOk()) {
                        setMediaPlayerDataSource(bean.getData(), currentMusicBean);
                    } else {
                        LogUtils.d(TAG, bean.toString());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setMediaPlayerDataSource(String url,
                                          final MusicListBean currentMusicBean) {
        // Player calls run on the main thread, one at a time, and only for the current track.
        mhandler.post(() -> {
            try {
                // The result may arrive after the user moved to another track. Comparing both ids
                // with the current playlist entry drops a stale URL instead of playing it over the
                // new selection.
                if (mediaPlayer == null || musicListBeans.isEmpty() || mCurrentMusicIndex < 0
                        || mCurrentMusicIndex >= musicListBeans.size()
                        || !TextUtils.equals(musicListBeans.get(mCurrentMusicIndex).getAudioId(),
                        currentMusicBean.getAudioId())
                        || !TextUtils.equals(musicListBeans.get(mCurrentMusicIndex).getAuditId(),
                        currentMusicBean.getAuditId())) {
                    return;
                }
                // reset returns the player to idle from any state, which setDataSource requires.
                // prepareAsync does not block, and playback starts in onPrepared.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

                // These stored ids let a later request for the same track resume it, through the
                // comparison in saveMusicToDb.
                mInstance.put("id", currentMusicBean.getAudioId());
                mInstance.put("audit_id", currentMusicBean.getAuditId());
                mHistoryAudioId = currentMusicBean.getAudioId();
                mHistoryAuditId = currentMusicBean.getAuditId();
                // 如果是官方音频
                if (mIsOfficialAudio) {
                    // Official tracks never reach getUserDetailSuccess, so their history entry is
                    // written here. The flag is cleared so only the first load writes it.
                    mIsOfficialAudio = false;
                    // 保存到历史播放数据库
                    saveMusicToHistoryDb(currentMusicBean);
                }
                String audioId = currentMusicBean.getAudioId();
                if (!TextUtils.isEmpty(audioId)) {
                    // The play-count request is sent only for audio ids, not for audit ids, and
                    // its response is ignored.
                    new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.audioAddPlay(audioId).subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String s) {

                        }
                    })).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed setDataSource leaves the player unprepared, so setStopped clears
                // mHasPrepared and tells listeners playback stopped.
                setStopped();
            }
        });
    }

    private void saveMusicToHistoryDb(final MusicListBean currentMusicBean) {
        new Thread(() -> {
            try {
                // Every existing history row for this track is deleted before the insert. The
                // track therefore appears once, as the newest row. If both ids are empty, nothing
                // is deleted but a row is still inserted.
                String audioId = currentMusicBean.getAudioId();
                String auditId = currentMusicBean.getAuditId();
                if (histroyMusicBeanDao != null) {
                    List<HistroyMusicBean> beans = null;
                    if (!TextUtils.isEmpty(audioId)) {
                        beans = histroyMusicBeanDao.queryBuilder().
                                where(HistroyMusicBeanDao.Properties.AudioId.eq(audioId)).list();
                    } else if (!TextUtils.isEmpty(auditId)) {
                        beans = histroyMusicBeanDao.queryBuilder().
                                where(HistroyMusicBeanDao.Properties.AuditId.eq(auditId)).list();
                    }
                    if (beans != null && !beans.isEmpty()) {
                        for (HistroyMusicBean b : beans) {
                            histroyMusicBeanDao.delete(b);
                        }
                    }
                    HistroyMusicBean bean = new HistroyMusicBean(null, audioId, currentMusicBean.getAudioImg(),
                            currentMusicBean.getAudioName(), currentMusicBean.getUserName(),
                            currentMusicBean.getLength(), currentMusicBean.getPublish_type(), auditId);
                    histroyMusicBeanDao.insert(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 暂停
     */
    private void pause(boolean id) {
        // mHasPrepared is set only when something was actually playing. Pausing an idle or loading
        // player leaves it false.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mHasPrepared = true;
        }
        // true is a user pause, which broadcasts PAUSE and updates the button. false is used only
        // before another track loads, so it stays silent.
        if (id) {
            mIsMusicPause = true;
            sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PAUSE);
            musicStatus = MusicStatus.PAUSE;
            mhandler.sendEmptyMessage(NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE);
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        setStopped();
    }

    /**
     * After MediaPlayer.stop, or a failed load, the player must be prepared again. Clearing
     * mHasPrepared makes play() do a full reload and makes seekTo ignore requests.
     */
    private void setStopped() {
        mHasPrepared = false;
        mIsMusicPause = false;
        sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_STOP);
        musicStatus = MusicStatus.STOP;
        mhandler.sendEmptyMessage(NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE);
    }


    /**
     * 下一首
     */
    private void next(boolean b) {
        // true is a manual skip and always wraps around. For example, with 5 tracks, index 4
        // becomes 0. false is the automatic advance after completion and follows playMode.
        try {
            if (b) {
                pause(true);
                mIsMusicPause = false;
                mHasPrepared = false;
                // With an empty playlist the index moves off the list, and the bounds check below
                // then skips the detail request.
                if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                    mCurrentMusicIndex = 0;

                } else {
                    mCurrentMusicIndex++;
                }
                if (mCurrentMusicIndex < musicListBeans.size() && !musicListBeans.isEmpty()) {
                    getMusicDetail(musicListBeans.get(mCurrentMusicIndex).getAudioId(),
                            musicListBeans.get(mCurrentMusicIndex).getAuditId());
                }
            } else {
                // playMode is read modulo 3. 3 (and 0) repeat the track, 1 plays in order and
                // stops at the end, and 2 loops the list. A value of 4 therefore acts as 1.
                if ((playMode % 3) == 0) {
                    playNew();
                } else if ((playMode % 3) == 1) {
                    pause(false);
                    mHasPrepared = false;
                    // In order mode the last track does not wrap around. Listeners get the
                    // COMPLETE broadcast and the player stays paused.
                    if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                        sendMusicCompleteBroadCast();
                    } else {
                        mCurrentMusicIndex++;
                        if (mCurrentMusicIndex < musicListBeans.size() && !musicListBeans.isEmpty()) {
                            getMusicDetail(musicListBeans.get(mCurrentMusicIndex).getAudioId(),
                                    musicListBeans.get(mCurrentMusicIndex).getAuditId());
                        }
                    }
                } else if ((playMode % 3) == 2) {
                    // When looping a one-track list, the track is replayed in place instead of
                    // reloading the same details.
                    if (musicListBeans.size() == 1) {
                        playNew();
                    } else {
                        pause(false);
                        mHasPrepared = false;
                        if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                            mCurrentMusicIndex = 0;
                        } else {
                            mCurrentMusicIndex++;
                        }
                        if (mCurrentMusicIndex < musicListBeans.size() && !musicListBeans.isEmpty()) {
                            getMusicDetail(musicListBeans.get(mCurrentMusicIndex).getAudioId(),
                                    musicListBeans.get(mCurrentMusicIndex).getAuditId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上一首
     */
    private void last() {
        try {
            // Stepping back from index 0 wraps to the last track. For example, with 5 tracks, 0
            // becomes 4.
            pause(true);
            mIsMusicPause = false;
            mHasPrepared = false;
            if (mCurrentMusicIndex == 0) {
                mCurrentMusicIndex = musicListBeans.size() - 1;

            } else {
                mCurrentMusicIndex--;
            }
            if (mCurrentMusicIndex < musicListBeans.size() && !musicListBeans.isEmpty()) {
                getMusicDetail(musicListBeans.get(mCurrentMusicIndex).getAudioId(),
                        musicListBeans.get(mCurrentMusicIndex).getAuditId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到某个点播放
     */
    private void seekTo(Intent intent) {
        // The position comes from the extra set by getOptIntent and defaults to 0. It is ignored
        // until the player is prepared.
        int seekPos = intent.getIntExtra(PARAM_MUSIC_SEEK_TO, 0);
        if (mediaPlayer != null && mHasPrepared) {
            mediaPlayer.seekTo(seekPos);
        }
    }

//-----------------MediaPlayer.OnCompletionListener--------------------

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Marks the track as finished so a later request for it restarts from the beginning.
        mPlayComplete = true;
        if (timingClosure) {
            // The sleep timer counts tracks. For example, playNum 3 plays two more tracks,
            // decrementing 3 to 2 to 1, and the completion that finds 1 stops playback and clears
            // the timer. Any other count does nothing here, so the finished track is not followed
            // by another.
            switch (playNum) {
                case 1:
                    stop();
                    playNum = 0;
                    timingClosure = false;
                    break;
                case 2:
                    // The order-mode check for the last track is repeated here because next(false)
                    // would send the same COMPLETE broadcast. The count still drops by one in that
                    // case.
                    if ((playMode % 3) == 0) {
                        playNew();
                    } else if ((playMode % 3) == 1) {
                        if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                            pause(false);
                            sendMusicCompleteBroadCast();
                        } else {
                            next(false);
                        }
                    } else if ((playMode % 3) == 2) {
                        next(false);
                    }
                    playNum--;
                    break;
                case 3:
                    if ((playMode % 3) == 0) {
                        playNew();
                    } else if ((playMode % 3) == 1) {
                        if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                            pause(false);
                            sendMusicCompleteBroadCast();
                        } else {
                            next(false);
                        }
                    } else if ((playMode % 3) == 2) {
                        next(false);
                    }
                    playNum--;
                    break;
                default:
                    break;
            }
        } else {
            // Without the timer, completion follows playMode as next(false) does. Single repeat
            // reloads the same track through playNew.
            if ((playMode % 3) == 0) {
                playNew();
            } else if ((playMode % 3) == 1) {
                if (mCurrentMusicIndex == musicListBeans.size() - 1) {
                    pause(false);
                    sendMusicCompleteBroadCast();
                } else {
                    next(false);
                }
            } else if ((playMode % 3) == 2) {
                next(false);
            }
        }
    }

    //-----------------MediaPlayer.OnPreparedListener--------------------

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // This runs on the main thread after prepareAsync. The order of calls matches play():
        // duration, then PLAY status with position 0, then start.
        mPlayComplete = false;
        mHasPrepared = true;
        sendMusicDurationBroadCast(mediaPlayer.getDuration());
        sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PLAY);
        mediaPlayer.start();
        musicStatus = MusicStatus.PLAY;
        mhandler.sendEmptyMessage(NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE);
        mIsMusicPause = false;
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFICATION_CONTENT_SHOW_PIC:
                    try {
                        // msg.obj is whatever bitmap the loading thread produced. It may be null,
                        // and that is passed on to the image views as it is.
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bigView == null || normalView == null ||
                                manager == null || builder == null) {
                            return;
                        }
                        normalView.setImageViewBitmap(R.id.iv_song_pic, bitmap);
                        bigView.setImageViewBitmap(R.id.iv_song_pic, bitmap);
                        manager.notify(NOTIFICATION_ID, builder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case NOTIFICATION_CONTENT_CHANGE_PLAY_BTN_STATE:
                    // One icon is shown while PLAY and the other for LOADING, PAUSE and STOP.
                    // Unlike SHOW_PIC, this case does not check the views for null.
                    if (musicStatus == MusicStatus.PLAY) {
                        normalView.setImageViewResource(R.id.btn_play, R.mipmap.stop);
                        bigView.setImageViewResource(R.id.btn_play, R.mipmap.stop);
                        manager.notify(NOTIFICATION_ID, builder.build());
                    } else {
                        normalView.setImageViewResource(R.id.btn_play, R.mipmap.bofang);
                        bigView.setImageViewResource(R.id.btn_play, R.mipmap.bofang);
                        manager.notify(NOTIFICATION_ID, builder.build());
                    }
                    break;
            }
        }
    };

    //-----------------MediaPlayer.OnErrorListener--------------------

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtils.i(TAG, "what = " + what + ", extra = " + extra);
        // Only an unknown error with a system extra skips to the next track. Other errors are just
        // logged and the player stays where it is.
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
            // 播放下一首
            next(true);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion, and the playMode advance does not fire on a failure.
        return true;
    }

    //-----------------发送广播--------------------

    /**
     * 发送播放完成的广播
     */
    private void sendMusicCompleteBroadCast() {
        Intent intent = new Intent(MusicService.ACTION_STATUS_MUSIC_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 发送歌曲长度的广播
     */
    private void sendMusicDurationBroadCast(int duration) {
        // Carries the duration in milliseconds as returned by MediaPlayer.getDuration. Listeners
        // use it to size progress displays.
        Intent intent = new Intent(MusicService.ACTION_STATUS_MUSIC_DURATION);
        intent.putExtra(MusicService.PARAM_MUSIC_DURATION, duration);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 发送播放器状态改变的广播
     *
     * @param action MusicService.ACTION_STATUS_MUSIC_PLAY   // 播放中
     *               MusicService.ACTION_STATUS_MUSIC_PAUSE  // 暂停
     *               MusicService.ACTION_STATUS_MUSIC_LOADING  // 加载中
     *               MusicService.ACTION_STATUS_MUSIC_STOP  // 停止
     */
    private void sendMusicStatusBroadCast(String action) {
        Intent intent = new Intent(action);
        // Only PLAY carries the current position, so listeners can continue a progress display
        // from where playback resumed.
        if (action.equals(MusicService.ACTION_STATUS_MUSIC_PLAY)) {
            intent.putExtra(MusicService.PARAM_MUSIC_CURRENT_POSITION, mediaPlayer.getCurrentPosition());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


//-----------------EventBus--------------------

    /**
     * 服务监听eventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceOnEvent(EventCenter event) {

    }

}
