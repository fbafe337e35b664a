package com.czt.mp3recorder;

import java.io.File;

/**
 * Front of the recorder used by the recording screens. Each start() runs a new AudioRecorder1
 * thread that writes 44.1 kHz stereo 16-bit PCM to the output file (and bg.pcm beside it); the
 * settings given here are handed on to it. Must be started from a thread with a Looper.
 */
public class Mp3Recorder {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    public interface Callback {
        void onRecording(double duration, double volume);

        void onStart();

        void onPause();

        void onResume();

        void onStop(int action);

        void onReset();

        void onMaxDurationReached();
    }

    private String outputFile;
    private int maxDurationMs;
    private Callback callback;
    private String bgMusicPath;
    private int bgMusicVolume = 50;
    private boolean headSet;
    private boolean monitor;
    private int state = STATE_IDLE;
    private AudioRecorder1 recorder;

    public Mp3Recorder setOutputFile(String outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    /** @param seconds longest recording; reaching it stops with action 3 */
    public Mp3Recorder setMaxDuration(int seconds) {
        maxDurationMs = seconds * 1000;
        if (recorder != null) {
            recorder.setMaxDuration(maxDurationMs);
        }
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        this.callback = callback;
        if (recorder != null) {
            recorder.setCallback(callback);
        }
        return this;
    }

    public int getRecorderState() {
        return state;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        recorder = new AudioRecorder1(new File(outputFile), this);
        recorder.setCallback(callback);
        recorder.setMaxDuration(maxDurationMs);
        recorder.setHeadSet(headSet);
        recorder.setMonitor(monitor);
        recorder.setBgMusicVolume(bgMusicVolume);
        // Also called with null: that parks the background-music thread until music is chosen.
        recorder.setBgMusicPath(bgMusicPath);
        recorder.start();
        recorder.startRecording();
        state = STATE_RECORDING;
    }

    /** Called by AudioRecorder1 on the main thread once the microphone really delivers audio. */
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    public void pause() {
        if (recorder != null && state == STATE_RECORDING) {
            recorder.pauseRecord();
            state = STATE_PAUSE;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void resume() {
        if (recorder != null && state == STATE_PAUSE) {
            recorder.resumeRecord();
            state = STATE_RECORDING;
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    public void stop(int action) {
        if (release()) {
            state = STATE_STOP;
            if (callback != null) {
                callback.onStop(action);
            }
        }
    }

    public void reset() {
        release();
        state = STATE_IDLE;
        if (callback != null) {
            callback.onReset();
        }
    }

    private boolean release() {
        if (recorder == null) {
            return false;
        }
        recorder.stopRecord();
        recorder.setBgMusicPath(null);
        recorder = null;
        return true;
    }

    /** Background music for the next start. */
    public void setBgMusicPath(String path) {
        bgMusicPath = path;
    }

    /** Switches the background music of a running recording; null removes it. */
    public void notifiBgMusicChanged(String path) {
        bgMusicPath = path;
        if (recorder != null) {
            recorder.setBgMusicPath(path);
        }
    }

    /** @param volume background music volume in percent */
    public void setBgMusicVolume(int volume) {
        bgMusicVolume = volume;
        if (recorder != null) {
            recorder.setBgMusicVolume(volume);
        }
    }

    public void setHeadSet(boolean headSet) {
        this.headSet = headSet;
        if (recorder != null) {
            recorder.setHeadSet(headSet);
        }
    }

    public void setMonitor(boolean monitor) {
        this.monitor = monitor;
        if (recorder != null) {
            recorder.setMonitor(monitor);
        }
    }
}
