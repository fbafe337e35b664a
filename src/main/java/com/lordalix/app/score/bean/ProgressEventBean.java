package com.lordalix.app.score.bean;

/**
 * Download progress of a background music file, posted on the event bus.
 */
public class ProgressEventBean {
    private String fileName;
    private int progress;

    public ProgressEventBean(String fileName, int progress) {
        this.fileName = fileName;
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public int getProgress() {
        return progress;
    }
}
