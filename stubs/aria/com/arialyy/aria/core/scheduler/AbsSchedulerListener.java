// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.scheduler;

/**
 * The base of the generated "<Target>$$DownloadListenerProxy" classes: Aria gives them their
 * target with setListener and calls these on the main thread as a task moves on.
 */
public abstract class AbsSchedulerListener<TASK, ENTITY> {
    public void setListener(Object obj) {
    }

    public void onPre(TASK task) {
    }

    public void onWait(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }
}
