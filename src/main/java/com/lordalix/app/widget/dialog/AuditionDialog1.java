/*
 * Plays two raw PCM files together: the file at mFilePath and a fixed bg.pcm from the
 * background-music directory. Each file has its own streaming AudioTrack and its own feeding
 * thread, and a third thread counts seconds for the seek bar. onCreate opens both files, creates
 * and starts both tracks, and starts all three threads. From then on the threads loop until
 * mStopFlag is set, and the UI only flips the volatile mShouldPlay flag to let writes proceed or
 * hold them. When the mFilePath stream runs out, its thread sets mPlayFinish, and the next
 * playMusic reopens both files from the start.
 */
package com.lordalix.app.widget.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.score.util.TimeUtil;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.FileUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 试听
 */
public class AuditionDialog1 extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivPlay;
    private TextView tvStartTime;
    private SeekBar seekBar;
    private TextView tvEndTime;
    private TextView btnClose;
    //播放音源Path
    private String mFilePath;
    //0.未开始播放 1.正在播放 2.暂停播放
    private int playState = 0;
    //一首歌的总时间
    private int mTotalTime;
    /**
     * Stream of the mFilePath file, read only by pcmRunnable; it stays null if the file did not
     * exist, and that thread then loops without reading until dismiss.
     */
    private DataInputStream pcmDIS;
    private DataInputStream bgPcmDIS;
    private AudioTrack mPcmPlayer;
    private AudioTrack mBgPcmPlayer;
    /**
     * Byte size from getMinBufferSize, used both as each track's buffer size and as the size of
     * every read chunk.
     */
    private int mAudioTrackBufsize;
    /**
     * Gate for both feeding threads: when false they skip reading but keep their stream position,
     * which is how pause keeps its place. It is written from the UI and playback threads; volatile
     * makes each write visible to the other threads without locking.
     */
    private volatile boolean mShouldPlay;
    private Thread mPcmPlayThread;
    private Thread mBgPlayThread;
    /**
     * Ends all three thread loops on their next check; set only in dismiss.
     */
    private volatile boolean mStopFlag;
    /**
     * Set by pcmRunnable when its stream is drained; playMusic reopens the files only while it is
     * set.
     */
    private volatile boolean mPlayFinish;
    /**
     * Seconds counted by SeekBarThread while playState is 1; reset to 0 on a fresh play and at the
     * end of the file.
     */
    private int mDuration;

    public AuditionDialog1(Context context, String mFilePath, int duration) {
        super(context);
        this.context = context;
        this.mFilePath = mFilePath;
        // The handler compares this with the per-second count mDuration and uses it as the seek
        // bar maximum, so it has to be in the same unit as that count.
        this.mTotalTime = duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_audition);
        init();
        initViews();
        try {
            File file = new File(mFilePath);
            File file2 = new File(FileUtils.getBgmPCMDir() + "/bg.pcm");
            // Only files that exist are opened; a missing file leaves its stream null.
            if (file.exists()) {
                pcmDIS = new DataInputStream(new FileInputStream(file));
            }
            if (file2.exists()) {
                bgPcmDIS = new DataInputStream(new FileInputStream(file2));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // At 44,100 Hz, two channels and 2 bytes per sample, one second of audio is 44,100 × 2 × 2
        // = 176,400 bytes; each read takes mAudioTrackBufsize bytes of that.
        mAudioTrackBufsize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mPcmPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, mAudioTrackBufsize, AudioTrack.MODE_STREAM);
        mBgPcmPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, mAudioTrackBufsize, AudioTrack.MODE_STREAM);
        // The tracks are started at once but stay silent until a feeding thread writes data, which
        // only happens after mShouldPlay becomes true.
        mPcmPlayer.play();
        mBgPcmPlayer.play();
        // All three threads start here, before any tap, and then wait on the flags.
        if (mPcmPlayThread == null) {
            mPcmPlayThread = new Thread(pcmRunnable);
        }
        if (mBgPlayThread == null) {
            mBgPlayThread = new Thread(bgPcmRunnable);
        }
        mPcmPlayThread.start();
        mBgPlayThread.start();
        thread = new Thread(new SeekBarThread());
        thread.start();

    }

    private void initViews() {
        ivPlay = findViewById(R.id.popRb);
        seekBar = findViewById(R.id.popAuditionBar);
        tvStartTime = findViewById(R.id.popAuditionStart);
        tvEndTime = findViewById(R.id.popAuditionEnd);
        btnClose = findViewById(R.id.popClose);

        ivPlay.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // The bar counts in the same unit as mTotalTime, and the handler advances it by one per
        // second.
        seekBar.setMax(mTotalTime);
        tvStartTime.setText("00:00");
        tvEndTime.setText(TimeUtil.getTime(mTotalTime));
    }

    private void init() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        window.setBackgroundDrawable(new ColorDrawable(0XFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void playMusic() {
        // On the first tap mPlayFinish is false and this only opens the gate, because onCreate
        // already opened both streams.
        mShouldPlay = true;
        if (mPlayFinish) {
            try {
                File file = new File(mFilePath);
                File file2 = new File(FileUtils.getBgmPCMDir() + "/bg.pcm");
                if (file.exists()) {
                    DataInputStream oldPcm = pcmDIS;
                    // The field is pointed at the fresh stream before the old one is closed, so
                    // the feeding thread picks up the new stream on its next pass.
                    pcmDIS = new DataInputStream(new FileInputStream(file));
                    closeStream(oldPcm);
                }
                if (file2.exists()) {
                    DataInputStream oldBg = bgPcmDIS;
                    bgPcmDIS = new DataInputStream(new FileInputStream(file2));
                    closeStream(oldBg);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Cleared after reopening, so a later pause and resume continue instead of restarting.
            mPlayFinish = false;
        }
    }

    private void closeStream(DataInputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void pauseMusic() {
        // Only closes the gate; the streams keep their positions, so playMusic resumes from there.
        mShouldPlay = false;
    }

    private void stopPlayMusic() {
        mShouldPlay = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen only holds the writes; the threads and tracks keep running.
        stopPlayMusic();
    }

    @Override
    public void dismiss() {
        stopPlayMusic();
        // playState is set to 0 before mStopFlag, so SeekBarThread's inner loop and then its outer
        // loop both end.
        playState = 0;
        mStopFlag = true;
        if (mBgPlayThread != null) {
            // A thread is interrupted only if it is RUNNABLE after a 50 ms wait; threads in any
            // other state finish by seeing mStopFlag.
            if (Thread.State.RUNNABLE == mBgPlayThread.getState()) {
                try {
                    Thread.sleep(50);
                    mBgPlayThread.interrupt();
                } catch (Exception e) {
                    mBgPlayThread = null;
                }
            }
        }
        mBgPlayThread = null;
        if (mPcmPlayThread != null) {
            if (Thread.State.RUNNABLE == mPcmPlayThread.getState()) {
                try {
                    Thread.sleep(50);
                    mPcmPlayThread.interrupt();
                } catch (Exception e) {
                    mPcmPlayThread = null;
                }
            }
        }
        mPcmPlayThread = null;
        if (thread != null) {
            if (Thread.State.RUNNABLE == thread.getState()) {
                try {
                    Thread.sleep(50);
                    thread.interrupt();
                } catch (Exception e) {
                    thread = null;
                }
            }
        }
        thread = null;
        try {
            if (mBgPcmPlayer != null) {
                // stop is called only on a track that reached STATE_INITIALIZED; release runs
                // either way to free the native resources.
                if (mBgPcmPlayer.getState() == AudioTrack.STATE_INITIALIZED) {
                    mBgPcmPlayer.stop();
                }

                if (mBgPcmPlayer != null) {
                    mBgPcmPlayer.release();
                    mBgPcmPlayer = null;
                }
            }
            if (mPcmPlayer != null) {
                if (mPcmPlayer.getState() == AudioTrack.STATE_INITIALIZED) {
                    mPcmPlayer.stop();
                }
                if (mPcmPlayer != null) {
                    mPcmPlayer.release();
                    mPcmPlayer = null;
                }
            }
            // The streams are closed after the tracks are released; an exception at any step skips
            // the rest of this block but still reaches super.dismiss.
            if (pcmDIS != null) {
                pcmDIS.close();
                pcmDIS = null;
            }
            if (bgPcmDIS != null) {
                bgPcmDIS.close();
                bgPcmDIS = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popClose:
                dismiss();
                break;
            case R.id.popRb:
                // playState is set after playMusic so SeekBarThread starts counting only once the
                // gate is open.
                switch (playState) {
                    case 0:// 0.未开始播放
                        ivPlay.setSelected(true);
                        // A fresh play restarts the second counter from zero.
                        mDuration = 0;
                        playMusic();
                        playState = 1;// 1.正在播放 2.暂停播放
                        break;
                    case 1:// 1.正在播放
                        ivPlay.setSelected(false);
                        pauseMusic();
                        playState = 2;// 1.正在播放 2.暂停播放
                        break;
                    case 2:// 2.暂停播放
                        ivPlay.setSelected(true);
                        playMusic();
                        playState = 1;// 1.正在播放 2.暂停播放
                        break;
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int progress = msg.what;
            seekBar.setProgress(Math.min(progress, mTotalTime));
            tvStartTime.setText(TimeUtil.getTime(Math.min(progress, mTotalTime)));
            // pcmRunnable sends exactly mTotalTime at end of file, which resets the button here.
            if (progress == mTotalTime) {
                ivPlay.setSelected(false);
            }
        }
    };

    private Thread thread;

    class SeekBarThread implements Runnable {

        @Override
        public void run() {
            // The outer loop waits while playState is not 1. The inner loop sends the count and
            // then sleeps one second before incrementing, so the messages carry 0, 1, 2 and so on.
            // An interrupt during the sleep is printed and the loops go on until their conditions
            // end them.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // 1.在播放状态，2.不在播放
            while (!mStopFlag) {
                while (playState == 1) {
                    handler.sendEmptyMessage(mDuration);// 给主界面发送消息
                    try {
                        Thread.sleep(1000);
                        mDuration++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private Runnable pcmRunnable = new Runnable() {// 开启线程读取声音文件数据，并播放。

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {
            while (!mStopFlag) {
                if (pcmDIS != null) {
                    try {
                        // The thread's priority is raised to urgent audio on each pass that finds
                        // a stream.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                        while (pcmDIS.available() > 0) {
                            if (mShouldPlay) {
                                byte[] buffer = new byte[mAudioTrackBufsize];
                                int i = pcmDIS.read(buffer);
                                // Read results are compared with AudioTrack error codes and then
                                // with 0 and -1, the end-of-stream value; only positive counts are
                                // written.
                                if (i == AudioTrack.ERROR_INVALID_OPERATION || i == AudioTrack.ERROR_BAD_VALUE) {
                                    continue;
                                }
                                if (i != 0 && i != -1) {
                                    mPcmPlayer.write(buffer, 0, i);
                                }
                            }

                            // Checked after each pass, whether or not data was written: draining
                            // the stream closes the gate for both threads, resets the state and
                            // counter, marks the file finished and snaps the bar to the end
                            // through the handler.
                            if (pcmDIS.available() <= 0) {
                                mShouldPlay = false;
                                playState = 0;
                                mDuration = 0;
                                mPlayFinish = true;
                                handler.sendEmptyMessage(mTotalTime);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    private Runnable bgPcmRunnable = new Runnable() {// 开启线程读取声音文件数据，并播放。

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {

            // Unlike pcmRunnable, reaching the end of bg.pcm changes no state; the thread just
            // idles until playMusic reopens the file or dismiss sets mStopFlag.
            while (!mStopFlag) {
                if (bgPcmDIS != null) {
                    try {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                        while (bgPcmDIS.available() > 0) {
                            if (mShouldPlay) {
                                byte[] buffer = new byte[mAudioTrackBufsize];
                                int i = bgPcmDIS.read(buffer);
                                if (i == AudioTrack.ERROR_INVALID_OPERATION || i == AudioTrack.ERROR_BAD_VALUE || i == 0 || i == -1) {
                                    continue;
                                }
                                mBgPcmPlayer.write(buffer, 0, i);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };
}
