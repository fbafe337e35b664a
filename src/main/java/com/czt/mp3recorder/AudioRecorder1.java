/*
 * Records microphone PCM on its own thread into a raw file. A second thread plays a background
 * music file and mirrors a scaled or silent copy of it into bg.pcm, keeping the two files in step.
 * The caller builds it with the output file and owning Mp3Recorder, sets the callback, music path,
 * headset and monitor flags, and starts the thread. It then toggles capture with startRecording,
 * pauseRecord and resumeRecord, and ends with stopRecord. run probes one AudioRecord and two
 * stereo AudioTracks, sizes buffers in init, starts the music thread and loops over reads. The
 * capture loop and the music thread share the flags, the music stream dis and bgFOS, so stopRecord
 * joins the loop before stopPlay closes them.
 */
package com.czt.mp3recorder;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.czt.mp3recorder.util.BytesTransUtil;
import com.czt.mp3recorder.util.FileUtils;
import com.czt.mp3recorder.util.SP;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends Thread, so the capture loop runs when start is called; a Thread can be started only
 * once, so each session needs a new instance.
 */
public class AudioRecorder1 extends Thread {
    private static final String TAG = "AudioRecorder1" ;
    /**
     * init rounds buffers up to a multiple of 256 samples, and the same value is the AudioRecord
     * position-notification period.
     */
    private static final int FRAME_COUNT           = 256;
    /**
     * Gain on each kept microphone sample, 1 with a headset and 1.2 without, clamped by
     * getLegalShortSum.
     */
    private static final double PCM_WEIGHT           = 1;
    private static final double PCM_WEIGHT_WITHOUT_HEADSET           = 1.2;
    /**
     * Base weight for music mirrored into bg.pcm; setBgMusicVolume multiplies it by the volume
     * fraction, so 50 gives 0.25.
     */
    private static final double BG_WEIGHT          = 0.5;
    /**
     * Single-entry candidate lists for the probing methods, whose nested loops stop at the first
     * combination that initializes.
     */
    private final int[] sampleRates = new int[] { 44100 };
    private final int[] configs = new int[] { 16 };//AudioFormat.CHANNEL_CONFIGURATION_MONO
    /**
     * Both players are stereo, which is why byteMerger doubles each mono sample before monitoring.
     */
    private final int[] mAudioTrackConfigs = new int[] { AudioFormat.CHANNEL_OUT_STEREO};
    private final int[] formats = new int[] { AudioFormat.ENCODING_PCM_16BIT };

    /**
     * Owner that is told onStart on the first start and is stopped when maxDuration is reached.
     */
    private final Mp3Recorder mMyMp3Recorder;

    /**
     * Music sidecar in the BGM PCM directory, deleted and reopened empty by the constructor.
     */
    private File bgFile;

    private AudioRecord mAudioRecord = null;
    private BufferedOutputStream recordBOS;
    private AudioTrack audioTrack = null;
    private AudioTrack monitorAudioTrack = null;
    /**
     * Recording buffer in bytes, set by isFound and rounded in init; the music thread reads twice
     * this many bytes per chunk.
     */
    private int bufsize = -2;
    /**
     * Set only by isAudioTrackFound; isMonitorAudioTrackFound uses a local of the same name.
     */
    private int mAudioTrackBufsize = -2;

    /**
     * mShouldRun ends the capture loop; mShouldRecord is the requested capture state, read by the
     * capture loop and the music thread, which only plays while both are true.
     */
    private boolean mShouldRun = true;
    private boolean mShouldRecord = false;
    /**
     * Milliseconds of audio read since run began; pause does not reset it, so it keeps growing
     * across resumes.
     */
    private double mDuration;

    private byte[] mPCMBuffer;
    private short[] mBgMusicPCMBuffer;
    private Mp3Recorder.Callback mDurationListener;
    /**
     * Limit in milliseconds; zero or less disables the check.
     */
    private int maxDuration;

    /**
     * Countdown of initial reads that are reported but written to neither file.
     */
    private int mPos = 10;
    private Handler handler;
    /**
     * Milliseconds that AudioRecord.startRecording may take before a no-permission event is
     * posted.
     */
    private int waitingTime;

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setCallback(Mp3Recorder.Callback callback){
        mDurationListener = callback;
    }

    /**
     * Opens bg.pcm in append mode and the record file for buffered writes; a failure is only
     * printed and leaves the stream null. The Handler binds to the calling thread's Looper, so
     * this must be called on a thread that has one, and sendNoPermission runs there.
     */
    public AudioRecorder1(File recordFile,Mp3Recorder myMp3Recorder){
        mMyMp3Recorder=myMp3Recorder;
        handler=new Handler();
        try {
            bgFile = new File(FileUtils.getBgmPCMDir()+"/bg.pcm");
            if (bgFile.exists()){
                bgFile.delete();
            }
            bgFOS = new FileOutputStream(bgFile, true);
            recordBOS = new BufferedOutputStream(new FileOutputStream(recordFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorder state 1 gets 1 s and any other state 10 s; a stored false permission flag
        // forces 1 s.
        if (myMp3Recorder.getRecorderState() == 1) {
            waitingTime = 1000*1;
        } else {
            waitingTime = 1000*10;
        }
        boolean mp3permission = SP.getBoolean("mp3permission", true);
        if (!mp3permission){
            waitingTime=1000*1;
        }
        // Fires only if not removed in time, and stores the flag as false, which shortens the next
        // instance's wait to 1 s.
        sendNoPermission=new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AudioNoPermissionEvent());
                SP.setBoolean("mp3permission", false);
                Log.e(TAG, waitingTime/1000+"s等待时间已到,没有权限:");
            }
        };
    }

    /**
     * Only raises the flag; the loop starts AudioRecord on its next pass, within about 10 ms when
     * idle.
     */
    public void startRecording(){
        mShouldRecord = true;
    }

    /**
     * Same effect as startRecording; mDuration is kept, so onStart is not sent again.
     */
    public void resumeRecord() {
        mShouldRecord = true;
    }

    /**
     * The loop stops AudioRecord and flushes the record file on its next pass.
     */
    public void pauseRecord() {
        mShouldRecord = false;
    }

    public void stopRecord(){
        mShouldRecord = false;
        mShouldRun = false;
        // The loop still writes bgFOS and reads mAudioRecord until it sees the flags (one read at
        // most). Bounded, as a stop may come before the thread has started at all.
        try {
            join(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // stopPlay closes bgFOS and dis, which the loop and the music thread use, so it follows
        // the join.
        stopPlay();
        // Null when probing failed or run never started; stop and release free the microphone.
        if (mAudioRecord != null){
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    private Runnable sendNoPermission;
    @Override
    public void run() {
        super.run();
        // Initialize
        if (!isFound() || !isAudioTrackFound() || !isMonitorAudioTrackFound()) {
            Log.e(TAG, "Sample rate, channel config or format not supported!");
            EventBus.getDefault().post(new AudioNoPermissionEvent());
            return;
        }
        // Must follow the probes, since it reads the buffer sizes and formats they set.
        init();
        // Started once per run; suspended starts false, so the thread does not wait until an empty
        // path is given.
        if (mBgPlayThread==null) {
            mBgPlayThread = new Thread(recordRunnable);
            mBgPlayThread.start();
        }

        // Start loop
        boolean isPlaying = false;

        // For mono 16-bit at 44100 Hz this is 2 bytes per sample and 88200 bytes per second.
        int bytesPerSample = mapFormat(mAudioRecord.getAudioFormat()) / 8; // 单位byte
        int bytesPerSecond = mAudioRecord.getSampleRate() * bytesPerSample * mAudioRecord.getChannelCount(); // 秒

        mDuration = 0; // 毫秒

        while (mShouldRun){
            // Acts only on a change of the requested state, so start or stop is called once per
            // toggle.
            if (mShouldRecord != isPlaying){
                if (mShouldRecord){
                    Log.e(TAG, "开始调用系统录音audioRecord.startRecording() "+" 时间:"+System.currentTimeMillis());
                    try{
                        // startRecording may block; if it returns within waitingTime the callback
                        // is removed before it fires, otherwise the event is posted while it is
                        // still blocked.
                        handler.postDelayed(sendNoPermission,waitingTime);//waitingTime 内未开始录音则判定为没有权限
                        mAudioRecord.startRecording();// start可能异常
                        if (handler!=null){
                            handler.removeCallbacks(sendNoPermission);
                        }
                        // mDuration stays zero until the first read with data, so onStart and the
                        // permission flag are set on the first start, not on resumes.
                        if (mDuration == 0){
                            Log.e(TAG, "拿到权限,真正开始录音");
                            SP.setBoolean("mp3permission", true);
                            Mp3RecorderUtil.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    mMyMp3Recorder.onStart();
                                }
                            });
                        }
                    } catch (Exception e){
                        // A throwing start cancels the pending check, posts the event itself and
                        // clears the request, so the loop idles instead of retrying.
                        Log.e(TAG, "没有拿到权限：系统录音audioRecord.startRecording() 异常  :");
                        e.printStackTrace();
                        handler.removeCallbacks(sendNoPermission);
                        EventBus.getDefault().post(new AudioNoPermissionEvent());
                        mShouldRecord = false;
                    }
                } else {
                    mAudioRecord.stop();
                    // A paused take is read by audition and save, so it must be complete on disk.
                    try {
                        recordBOS.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Records what was applied; after a failed start both are false.
                isPlaying = mShouldRecord;
            }
            if (mShouldRecord){
                // Zero or negative results are skipped by the check below.
                int bytes = mAudioRecord.read(mPCMBuffer, 0, bufsize);// if read异常
                if (bytes > 0){
                    // Example: a 3584-byte read at 88200 bytes per second is about 40.6 ms.
                    double pcmTime = bytes * 1000d / bytesPerSecond; // 本次读取数据的时长(毫秒)
                    final byte[] pcmData = new byte[bytes];//ByteBuffer copy
                    System.arraycopy(mPCMBuffer, 0, pcmData, 0, bytes);
                    // Mono to stereo: each two-byte sample is written twice, so b is twice as long
                    // as pcmData.
                    byte[] b = byteMerger(pcmData);
                    if (mHeadSetIn && mMonitorOpen && monitorAudioTrack != null){//如果有耳机并且打开了监听功能,就播放录音，如果没有耳机不可以播放录音
                        monitorAudioTrack.write(b,0,b.length);
                    }
                    BytesTransUtil instance = BytesTransUtil.getInstance();
                    // Volume, gating and the file all use the stereo copy, so the record file
                    // holds duplicated samples.
                    short[] shorts = instance.Bytes2Shorts(b);

                    final double volume = calVolume(shorts, shorts.length);
                    mDuration += pcmTime;
                    //因为虽然这是一个线程,但是却没有一个looper对像,就是一个死循环,因此不能去更新UI
                    if (mDurationListener != null)
                    {
                        // The task reads mDuration when it runs, which may be after later reads;
                        // volume is fixed per read.
                        Mp3RecorderUtil.postTaskSafely(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mDurationListener.onRecording(mDuration, volume);
                                // Example: with maxDuration 60000, the owner is stopped once the
                                // reads add up to 60 s.
                                if (AudioRecorder1.this.maxDuration > 0 && mDuration >= maxDuration) {
                                    mMyMp3Recorder.stop(3);
                                    mDurationListener.onMaxDurationReached();
                                }
                            }
                        });
                        try {
                            // The first ten reads after construction count toward mDuration and
                            // are reported, but skip both file writes.
                            if (mPos > 0){
                                mPos--;
                                continue;
                            }
                            for(int i = 0; i < shorts.length; i++){
                                // Gate: a read under 30 dB (mean square below 1000, e.g. all
                                // samples at 31) becomes silence; louder reads are scaled and
                                // clamped per sample.
                                if (volume < 30){
                                    shorts[i] = 0;
                                }else {
                                    if (mHeadSetIn){
                                        shorts[i] = getLegalShortSum(shorts[i], PCM_WEIGHT);
                                    } else {
                                        shorts[i] = getLegalShortSum(shorts[i], PCM_WEIGHT_WITHOUT_HEADSET);
                                    }
                                }
                            }
                            byte[] bytes1 = instance.Shorts2Bytes(shorts);
                            recordBOS.write(bytes1);
                            if (dis==null){//没有背景音乐时写入等长的静音数据
                                byte[]arr=new byte[bytes1.length];
                                bgFOS.write(arr);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a callback neither file is written; the read only advances
                        // mDuration.
                        Log.e(TAG, "mDurationListener in audioRecorder is null!");
                    }
                }
            } else {
                // Idle poll: checks the flags every 10 ms while paused.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The record stream is closed on the capture thread after the loop; bg.pcm is closed by
        // stopPlay.
        try {
            recordBOS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stream on the music file, set by setBgMusicPath, read by the music thread and closed by
     * stopPlay.
     */
    private DataInputStream dis;
    private Thread mBgPlayThread;

    private FileOutputStream bgFOS = null;

    /**
     * Example: bytes a0 a1 b0 b1 become a0 a1 a0 a1 b0 b1 b0 b1. Requires an even length, since an
     * even i also reads i+1.
     */
    private byte[] byteMerger(byte[] bytes_1) {
        // 第二个byte数组
        byte[] bytes_2 = new byte[bytes_1.length * 2];
        for (int i = 0; i < bytes_1.length; i++) {
            if (i%2==0){
                bytes_2[i*2] = bytes_1[i];
                bytes_2[i*2+1] = bytes_1[i+1];
            } else {
                bytes_2[i*2] = bytes_1[i-1];
                bytes_2[i*2+1] = bytes_1[i];
            }
        }
        return bytes_2;
    }


    /**
     * Example: a minimum of 3528 bytes is 1764 samples, 228 past a multiple of 256, so it rounds
     * up to 1792 samples and 3584 bytes; the playback size is rounded the same way.
     */
    private void init(){
        //确保buffer的采样数是FRAME_COUNT的整数倍
        int fmt = (mAudioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? 2 : 1;
        int numOfReadBytes = bufsize / fmt;
        if (numOfReadBytes % FRAME_COUNT != 0){
            numOfReadBytes += FRAME_COUNT - (numOfReadBytes % FRAME_COUNT);
            bufsize = numOfReadBytes * fmt;
        }
        int audioTrackFmt = (audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? 2 : 1;
        int audioTrackNumOfReadBytes = mAudioTrackBufsize / audioTrackFmt;
        if (audioTrackNumOfReadBytes % FRAME_COUNT != 0){
            audioTrackNumOfReadBytes += FRAME_COUNT - (audioTrackNumOfReadBytes % FRAME_COUNT);
            mAudioTrackBufsize = audioTrackNumOfReadBytes * audioTrackFmt;
        }
        mPCMBuffer = new byte[bufsize];
        mBgMusicPCMBuffer = new short [mAudioTrackBufsize];

        mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);//android:系统录音时，每帧之间的间隔
    }

    /**
     * Sets bufsize and mAudioRecord as side effects and returns true only when an AudioRecord
     * reaches STATE_INITIALIZED; a getMinBufferSize error code skips that candidate.
     */
    private boolean isFound(){
        boolean result = false;
        for (int j = 0, k = formats.length; !result && j < k; j++) {
            int tempFormat = formats[j];
            for (int i = 0, len = sampleRates.length; !result && i < len; i++) {
                int tempRate = sampleRates[i];
                for (int m = 0, n = configs.length; !result && m < n; m++) {
                    int tempConfig = configs[m];
                    Log.i(TAG,
                            "Trying to create AudioRecord use: " + tempFormat + "/"
                                    + tempConfig + "/" + tempRate);
                    bufsize = AudioRecord.getMinBufferSize(44100, tempConfig,
                            AudioFormat.ENCODING_PCM_16BIT);
                    Log.i(TAG, "Bufsize: " + bufsize);
                    if (AudioRecord.ERROR_BAD_VALUE == bufsize) {
                        Log.i(TAG, "invaild params!");
                        continue;
                    }
                    if (AudioRecord.ERROR == bufsize) {
                        Log.i(TAG, "Unable to query hardware!");
                        continue;
                    }
                    try {
                        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, tempRate,
                                        tempConfig, tempFormat, bufsize);//mono 单声道

                        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED){
                            result = true;
                        } else {
                            continue;
                        }
                    } catch (IllegalStateException ise) {
                        Log.i(TAG, "Failed to set up recorder!");
                        mAudioRecord = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Starts playback before checking the state, so a found track is already playing and waits for
     * writes from the music thread.
     */
    private boolean isAudioTrackFound()
    {
        boolean result = false;
        for (int j = 0, k = formats.length; !result && j < k; j++) {
            int tempFormat = formats[j];
            for (int i = 0, len = sampleRates.length; !result && i < len; i++) {
                int tempRate = sampleRates[i];
                for (int m = 0, n = mAudioTrackConfigs.length; !result && m < n; m++) {
                    int tempConfig = mAudioTrackConfigs[m];
                    Log.i(TAG, "Trying to create AudioTrack use: " + tempFormat + "/" + tempConfig + "/" + tempRate);
                    mAudioTrackBufsize = AudioTrack.getMinBufferSize(tempRate, tempConfig, tempFormat);
                    Log.i(TAG,"AudioTrackBufsize: "+mAudioTrackBufsize);
                    if (AudioTrack.ERROR_BAD_VALUE == mAudioTrackBufsize) {
                        Log.i(TAG, "invaild params!");
                        continue;
                    }
                    if (AudioTrack.ERROR == mAudioTrackBufsize) {
                        Log.i(TAG, "Unable to query hardware!");
                        continue;
                    }
                    try {
                        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, tempRate, tempConfig,
                                tempFormat, mAudioTrackBufsize, AudioTrack.MODE_STREAM);
                        audioTrack.play();
                        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED){
                            result = true;
                        } else {
                            continue;
                        }
                    } catch (IllegalStateException ise) {
                        Log.i(TAG, "Failed to set up AudioTrack!");
                        audioTrack = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same probe for the monitor player; its buffer size is a local, so mAudioTrackBufsize keeps
     * the music track's value.
     */
    private boolean isMonitorAudioTrackFound()
    {
        boolean result = false;
        for (int j = 0, k = formats.length; !result && j < k; j++) {
            int tempFormat = formats[j];
            for (int i = 0, len = sampleRates.length; !result && i < len; i++) {
                int tempRate = sampleRates[i];
                for (int m = 0, n = mAudioTrackConfigs.length; !result && m < n; m++) {
                    int tempConfig = mAudioTrackConfigs[m];
                    Log.i(TAG, "Trying to create AudioTrack use: " + tempFormat + "/" + tempConfig + "/" + tempRate);
                    int mAudioTrackBufsize = AudioTrack.getMinBufferSize(tempRate, tempConfig, tempFormat);
                    Log.i(TAG,"AudioTrackBufsize: "+ mAudioTrackBufsize);
                    if (AudioTrack.ERROR_BAD_VALUE == mAudioTrackBufsize) {
                        Log.i(TAG, "invaild params!");
                        continue;
                    }
                    if (AudioTrack.ERROR == mAudioTrackBufsize) {
                        Log.i(TAG, "Unable to query hardware!");
                        continue;
                    }
                    try {
                        monitorAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, tempRate, tempConfig,
                                tempFormat, mAudioTrackBufsize, AudioTrack.MODE_STREAM);
                        monitorAudioTrack.play();
                        if (monitorAudioTrack.getState() == AudioTrack.STATE_INITIALIZED){
                            result = true;
                        } else {
                            continue;
                        }
                    } catch (IllegalStateException ise) {
                        Log.i(TAG, "Failed to set up AudioTrack!");
                        monitorAudioTrack = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Mean of squared samples in decibels: all samples at 100 give a mean of 10000 and 40 dB. An
     * all-zero buffer gives negative infinity, which falls under the gate.
     */
    private double calVolume(short[] buffer, double readSize) {
        //计算分贝
        double sumVolume = 0.0;
        double avgVolume = 0.0;
        double volume = 0.0;
        for (short aBuffer : buffer) {
            sumVolume += aBuffer * aBuffer;
        }
        avgVolume = sumVolume / readSize;
        volume = 10 * Math.log10(avgVolume);
        return volume;
    }

    /**
     * Bits per sample for the two PCM encodings; any other encoding gives 0.
     */
    private int mapFormat(int format)
    {
        switch (format)
        {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 8;
            case AudioFormat.ENCODING_PCM_16BIT:
                return 16;
        }
        return 0;
    }

    /**
     * Returns the requested state, which the loop clears when startRecording throws.
     */
    public boolean isRecording(){
        return mShouldRecord;
    }

    /**
     * Checked by the music thread inside synchronized(control); while true it waits until
     * setBgMusicPath gives a path.
     */
    private boolean suspended;
    private String mBgMusicPath;
    /**
     * Default 0.25 matches the default mVolume 0.50 times BG_WEIGHT.
     */
    private double mBgMusicWeight = 0.25;
    /**
     * Monitor for waiting on and signalling changes of suspended.
     */
    private final Object control = "";

    /**
     * Background thread. It plays the music file through audioTrack and mirrors it into bg.pcm
     * while recording runs. It blocks on control only while suspended is true, and ends when
     * stopPlay interrupts it.
     */
    private Runnable recordRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {
            // Loops until interrupted; an InterruptedException from wait or sleep returns at once.
            while (!Thread.currentThread().isInterrupted()) {
                synchronized (control) {
                    while (suspended) {
                        try {
                            control.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                try {
                    if (dis != null) {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                        BytesTransUtil instance;
                        short[] s;
                        while (dis.available() > 0) {
                            // Music advances only while capture runs, so pausing the recording
                            // holds the music at its position.
                            if (mShouldRun && mShouldRecord) {
                                // Same size as the stereo chunk the capture loop writes for a full
                                // read.
                                byte[] buffer = new byte[bufsize * 2];
                                int read = dis.read(buffer);
                                if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE) {
                                    continue;
                                }
                                if (read != 0 && read != -1) {
                                    // A MODE_STREAM write blocks while the track buffer is full,
                                    // which paces reading to playback speed.
                                    audioTrack.write(buffer, 0, read);
                                    audioTrack.setVolume(audioTrackGain);
                                    // With a headset the scaled music goes to bg.pcm; without one,
                                    // zeros of the same length are written.
                                    if (mHeadSetIn) {
                                        instance = BytesTransUtil.getInstance();
                                        s = instance.Bytes2Shorts(buffer);
                                        for (int i = 0; i < s.length; i++) {
                                            s[i] = getLegalShortSum(s[i], mBgMusicWeight);
                                        }
                                        byte[] bytes = instance.Shorts2Bytes(s);
                                        bgFOS.write(bytes);
                                    } else { //没有耳机存放为全0的音频
                                        byte[] b = new byte[buffer.length];
                                        bgFOS.write(b);
                                    }
                                }
                            } else {
                                Thread.sleep(10);
                            }
                            // At end of file the same path is reopened, so the music loops until
                            // the thread is stopped or the path is cleared.
                            if (dis.available() <= 0) {
                                setBgMusicPath(mBgMusicPath);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Scales one sample, truncates toward zero and clamps to 16 bits: 30000 at 1.2 gives 36000,
     * stored as 32767; 3 at 0.25 gives 0.
     */
    private short getLegalShortSum(short s,double rate) {
        int result;
        double d = s * rate;
        result = (int)d;
        if (result > 32767) {
            result = 32767;
        } else if (result < -32768) {
            result = -32768;
        }
        return (short)result;
    }

    /**
     * Applied to audioTrack on every chunk; recomputed by setBgMusicVolume and setHeadSet.
     */
    private float audioTrackGain = 0.2f;

    /**
     * Works before or during recording: a non-empty path opens a new stream and wakes the music
     * thread, and an empty one suspends it. If opening throws, the error is printed and dis and
     * suspended keep their values.
     */
    public void setBgMusicPath(String bgMusicPath) {
        this.mBgMusicPath = bgMusicPath;
        try {
            if (!TextUtils.isEmpty(mBgMusicPath)) {
                File bgFile = new File(mBgMusicPath);
                dis = new DataInputStream(new FileInputStream(bgFile));
                suspended = false;
                synchronized (control) {
                    control.notifyAll();
                }
            } else {
                dis = null;
                suspended = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The background thread is interrupted, which ends it, also while it waits for music. The
     * reference is cleared in every case.
     */
    private void stopPlay() {
        if (mBgPlayThread != null) {
            try {
                Thread.sleep(100);
                mBgPlayThread.interrupt();
            } catch (Exception e) {
                mBgPlayThread = null;
            }
        }
        mBgPlayThread = null;
        try {
            if (audioTrack != null) {
                // stop runs only on an initialized track; release follows either way.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
            }
            if (monitorAudioTrack != null) {
                monitorAudioTrack.release();
                monitorAudioTrack = null;
            }
            if (dis != null) {
                dis.close();
                dis = null;
            }
            // Closing bgFOS here is why stopRecord joins the capture loop first.
            if (bgFOS != null) {
                bgFOS.close();
                bgFOS = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean mHeadSetIn;
    private boolean mMonitorOpen;

    /**
     * Whole milliseconds, truncated.
     */
    public int getDuration() {
        return (int)mDuration;
    }

    /**
     * Example: 50 becomes "0.50", so mBgMusicWeight is 0.25 and audioTrackGain is 0.15 with a
     * headset or 0.5 without; the text is kept for setHeadSet.
     */
    public void setBgMusicVolume(int volume){
        mVolume = new DecimalFormat("0.00").format(volume / 100f);
        mBgMusicWeight = BG_WEIGHT * Double.parseDouble(mVolume);
        if (mHeadSetIn){
            audioTrackGain = (float)(0.3 * Double.parseDouble(mVolume));
        } else {
            audioTrackGain = (float)(1 * Double.parseDouble(mVolume));
        }
        Log.i("abcabcabc", "mBgMusicWeight = " + mBgMusicWeight);
        Log.i("abcabcabc", "audioTrackGain = " + audioTrackGain);
    }

    private String mVolume = "0.50";
    /**
     * Recomputes only audioTrackGain from the stored volume, e.g. "0.50" gives 0.15 with a headset
     * and 0.5 without. Both threads read mHeadSetIn per chunk, so a change applies mid-recording.
     */
    public void setHeadSet(boolean headSet){
        mHeadSetIn = headSet;
        if (!TextUtils.isEmpty(mVolume)) {
            if (mHeadSetIn) {
                audioTrackGain = (float) (0.3 * Double.parseDouble(mVolume));
            } else {
                audioTrackGain = (float) (1.0 * Double.parseDouble(mVolume));
            }
        }
        Log.i("abcabcabc", "mBgMusicWeight = " + mBgMusicWeight);
        Log.i("abcabcabc", "audioTrackGain = " + audioTrackGain);
    }

    /**
     * The monitor also needs a headset; the loop checks both on every read.
     */
    public void setMonitor(boolean monitor){
        mMonitorOpen = monitor;
    }
}
