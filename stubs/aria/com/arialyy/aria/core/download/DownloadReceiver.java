// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadReceiver {
    private static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> LISTENERS = new LinkedHashMap<>();
    /**
     * Tasks live only in this in-memory list until they end. Unlike Aria, which keeps task records
     * in its own database, nothing here survives the process.
     */
    static final List<DownloadTask> TASKS = new ArrayList<>();
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Finds the class's "<name>$$DownloadListenerProxy", which from then on hears of every task. */
    @SuppressWarnings("unchecked")
    public void register() {
        try {
            AbsSchedulerListener<DownloadTask, ?> proxy = (AbsSchedulerListener<DownloadTask, ?>)
                    Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy").newInstance();
            proxy.setListener(obj);
            synchronized (LISTENERS) {
                LISTENERS.put(obj, proxy);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no download listener proxy for " + obj.getClass().getName(), e);
        }
    }

    public void unRegister() {
        synchronized (LISTENERS) {
            LISTENERS.remove(obj);
        }
    }

    static List<AbsSchedulerListener<DownloadTask, ?>> listeners() {
        synchronized (LISTENERS) {
            return new ArrayList<>(LISTENERS.values());
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** Stops every task (each reports onTaskCancel); removeFile also deletes what they downloaded. */
    public void removeAllTask(boolean removeFile) {
        List<DownloadTask> tasks;
        synchronized (TASKS) {
            tasks = new ArrayList<>(TASKS);
            TASKS.clear();
        }
        for (DownloadTask task : tasks) task.cancel(removeFile);
    }
}
