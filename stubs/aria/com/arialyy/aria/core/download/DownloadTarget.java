// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.common.RequestEnum;

public class DownloadTarget {
    private final String url;
    private String filePath;
    private RequestEnum requestMode = RequestEnum.GET;

    DownloadTarget(String url) {
        this.url = url;
    }

    /** The full path of the file to write. */
    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadTarget setRequestMode(RequestEnum requestMode) {
        this.requestMode = requestMode;
        return this;
    }

    public void start() {
        DownloadTask task = new DownloadTask(url, filePath, requestMode);
        synchronized (DownloadReceiver.TASKS) {
            DownloadReceiver.TASKS.add(task);
        }
        new Thread(task, "Aria-" + task.getTaskName()).start();
    }
}
