/*
 * Plays one audio file in a bottom-anchored dialog with a play/pause button, a seek bar and
 * elapsed and total time labels. onCreate sets up the window and views, then starts asynchronous
 * preparation of a MediaPlayer; onPrepared fills in the duration and sets mHasPrepared, which
 * unlocks playback. Taps on the play button dispatch on playState (0 not started, 1 playing, 2
 * paused). While playing, a main-thread Handler re-posts a message to itself every second to move
 * the seek bar. dismiss stops and releases the player and drops the Handler.
 */
package com.lordalix.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import com.lordalix.app.player.utils.TimeUtils;
import com.lordalix.app.utils.DensityHelper;

/**
 * 试听
 */
public class AuditionDialog extends Dialog implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private Context context;
    private ImageView ivPlay;
    private TextView tvStartTime;
    private SeekBar seekBar;
    private TextView tvEndTime;
    private TextView btnClose;
    private MediaPlayer mediaPlayer;
    /**音源文件Path**/
    private String mFilePath;
    /**0.未开始播放 1.正在播放 2.暂停播放**/
    private int playState = 0;
    /**
     * Track length in milliseconds from getDuration; used as the seek bar maximum and as the upper
     * cap on the elapsed-time label.
     */
    private int mTotleTime;
    /**
     * Set in onPrepared and cleared in onError. Until then playMusic does nothing, so taps on the
     * play button before preparation finishes, or after an error, are ignored.
     */
    private boolean mHasPrepared;
    /**
     * What-code for the periodic progress tick; removing messages with this code cancels a pending
     * tick.
     */
    private static final int FLAG_PROGRESS_UPDATE = 0x10;

    public AuditionDialog(Context context, String mFilePath) {
        super(context);
        this.context = context;
        this.mFilePath = mFilePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750f);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_audition);
        // init and initViews need the content view in place; initMediaPlayer runs last because
        // onPrepared writes to the seek bar and labels that initViews looks up.
        init();
        initViews();
        initMediaPlayer();
    }

    private void init() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        // The colour literal has a zero alpha byte, so the window background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0XFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initViews() {
        ivPlay = findViewById(R.id.popRb);
        seekBar = findViewById(R.id.popAuditionBar);
        tvStartTime = findViewById(R.id.popAuditionStart);
        tvEndTime = findViewById(R.id.popAuditionEnd);
        btnClose = findViewById(R.id.popClose);

        ivPlay.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for the handler's setProgress calls alike, so the label
                // follows both.
                tvStartTime.setText(TimeUtils.duration2Time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ticks stop during a drag so the handler does not pull the thumb back to the
                // player's position while the user moves it.
                stopUpdateSeekBarProgree();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the finger lifts; the null check covers a drag
                // that ends after dismiss has released the player.
                if(mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
                // Restarts ticks even when paused; a paused player keeps reporting its position,
                // so the bar stays where the user left it.
                startUpdateSeekBarProgress();
            }
        });
    }

    private void initMediaPlayer() {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // Listeners are attached before prepareAsync so the prepared callback cannot fire before
        // there is a listener for it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        try {
            // reset puts the player back to the idle state, which setDataSource requires. If any
            // step throws, the trace is printed, mHasPrepared stays false and play taps do
            // nothing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mFilePath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playMusic() {
        // Before onPrepared, or after onError, this does nothing and playState keeps its value.
        if(mediaPlayer != null && mHasPrepared) {
            //播放
            ivPlay.setSelected(true);
            playState = 1;// 1.正在播放 2.暂停播放
            mediaPlayer.start();
            // The first tick comes one second after start.
            startUpdateSeekBarProgress();
        }
    }

    private void pausePlayMusic() {
        // The isPlaying check makes this a no-op when not started or already paused, leaving
        // playState as it was.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            //暂停
            ivPlay.setSelected(false);
            playState = 2;// 1.正在播放 2.暂停播放
            mediaPlayer.pause();
            stopUpdateSeekBarProgree();
        }
    }

    private void stopPlayMusic() {
        if(mediaPlayer != null) {
            ivPlay.setSelected(false);
            playState = 2;// 1.正在播放 2.暂停播放
            // After stop, a MediaPlayer must be prepared again before it can start; here it is
            // only called on the way to release.
            mediaPlayer.stop();
            stopUpdateSeekBarProgree();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses rather than releases, so the position is kept if the dialog is
        // shown again.
        pausePlayMusic();
    }

    @Override
    public void dismiss() {
        // Playback and ticks are stopped before the player is released and the Handler cleared.
        stopPlayMusic();
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(mMusicHandler != null) {
            mMusicHandler = null;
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
                // States 0 and 2 both call playMusic; only state 1 pauses.
                switch (playState) {
                    case 0:// 0.未开始播放
                        playMusic();
                        break;
                    case 1:// 1.正在播放
                        pausePlayMusic();
                        break;
                    case 2:// 2.暂停播放
                        playMusic();
                        break;
                }
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mHasPrepared = true;
        // Read from the field, which holds the same player this callback receives.
        mTotleTime = mediaPlayer.getDuration();
        seekBar.setMax(mTotleTime);
        seekBar.setProgress(0);
        tvStartTime.setText(TimeUtils.duration2Time(0));
        tvEndTime.setText(TimeUtils.duration2Time(mTotleTime));
    }

    private void startUpdateSeekBarProgress() {
        // Removing first keeps at most one pending tick, so repeated calls never stack up several
        // timers.
        stopUpdateSeekBarProgree();
        mMusicHandler.sendEmptyMessageDelayed(FLAG_PROGRESS_UPDATE, 1000);
    }

    private void stopUpdateSeekBarProgree() {
        if(mMusicHandler != null) {
            mMusicHandler.removeMessages(FLAG_PROGRESS_UPDATE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //音频播放完毕
        pausePlayMusic();
        // Once playback has completed isPlaying is false, so pausePlayMusic has no effect here and
        // the button and state are reset directly. State 2 makes the next tap call playMusic, and
        // a started MediaPlayer in the completed state plays again from the beginning.
        ivPlay.setSelected(false);
        playState = 2;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion. Clearing mHasPrepared blocks later play taps.
        mHasPrepared = false;
        stopUpdateSeekBarProgree();
        ivPlay.setSelected(false);
        playState = 0;
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler mMusicHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // The view null checks guard a tick that arrives before initViews has run.
            if(msg.what == FLAG_PROGRESS_UPDATE && seekBar != null && tvStartTime != null) {
                int progress = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(progress);
                // The label runs 200 ms ahead of the reported position but never past the total:
                // at 9,850 ms of a 10,000 ms track it gets min(10,050, 10,000) = 10,000.
                tvStartTime.setText(TimeUtils.duration2Time(Math.min(progress + 200, mTotleTime)));
                // Re-arms the next tick, so ticks keep coming until stopUpdateSeekBarProgree
                // removes them.
                startUpdateSeekBarProgress();
            }
        }
    };
}
