// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.common.RequestEnum;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to filePath over HTTP with the given method on its own thread. Every registered
 * listener proxy hears, on the main thread: onPre, onTaskStart once the server answers,
 * onTaskRunning about once a second, then onTaskComplete, onTaskFail or (when removed) onTaskCancel.
 */
public class DownloadTask implements Runnable {
    public static final int STATE_FAIL = 0, STATE_COMPLETE = 1, STATE_STOP = 2, STATE_WAIT = 3,
            STATE_RUNNING = 4, STATE_PRE = 5, STATE_CANCEL = 7;
    private static final int PRE = 0, START = 1, RUNNING = 2, COMPLETE = 3, FAIL = 4, CANCEL = 5;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url, filePath;
    private final RequestEnum requestMode;
    /**
     * STATE_WAIT is only the state before run begins. onWait is never sent, because each task gets
     * its own thread at once, whereas Aria holds tasks beyond its configured limit in a queue.
     */
    private volatile int state = STATE_WAIT;
    private volatile long size, current;
    private volatile boolean cancelled;

    DownloadTask(String url, String filePath, RequestEnum requestMode) {
        this.url = url;
        this.filePath = filePath;
        this.requestMode = requestMode;
    }

    /** The download url. */
    public String getKey() {
        return url;
    }

    /** The file's name. */
    public String getTaskName() {
        return new File(filePath).getName();
    }

    public int getState() {
        return state;
    }

    public int getPercent() {
        return size <= 0 ? 0 : (int) (current * 100 / size);
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            state = STATE_PRE;
            post(PRE);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(requestMode.name);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            size = conn.getContentLength();
            state = STATE_RUNNING;
            post(START);
            File file = new File(filePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long lastReport = System.currentTimeMillis();
            // Each start writes the file anew from byte zero over one connection. Aria itself can
            // resume a partial download from where it stopped.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled) return;
                    out.write(buf, 0, n);
                    current += n;
                    if (System.currentTimeMillis() - lastReport >= 1000) {
                        lastReport = System.currentTimeMillis();
                        post(RUNNING);
                    }
                }
            }
            if (cancelled) return;
            size = current;
            state = STATE_COMPLETE;
            post(COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
            if (cancelled) return;
            state = STATE_FAIL;
            post(FAIL);
        } finally {
            if (conn != null) conn.disconnect();
            synchronized (DownloadReceiver.TASKS) {
                DownloadReceiver.TASKS.remove(this);
            }
        }
    }

    void cancel(boolean removeFile) {
        cancelled = true;
        state = STATE_CANCEL;
        if (removeFile) new File(filePath).delete();
        post(CANCEL);
    }

    private void post(final int event) {
        MAIN.post(() -> {
            for (AbsSchedulerListener<DownloadTask, ?> l : DownloadReceiver.listeners()) {
                switch (event) {
                    case PRE: l.onPre(this); break;
                    case START: l.onTaskStart(this); break;
                    case RUNNING: l.onTaskRunning(this); break;
                    case COMPLETE: l.onTaskComplete(this); break;
                    case FAIL: l.onTaskFail(this); break;
                    default: l.onTaskCancel(this);
                }
            }
        });
    }
}
