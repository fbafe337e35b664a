/*
 * Forwards the Aria download scheduler's start, complete and fail events to PlayerActivity's
 * taskStart, taskComplete and taskFail. setListener must supply the activity before any event
 * arrives, because every handler calls through obj.
 */
package com.lordalix.app.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PlayerActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private PlayerActivity obj;

  /**
   * Maps each event name to the task keys allowed through. An event with no entry forwards every
   * task; an event with an entry forwards only tasks whose key is listed.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void setListener(Object proxy) {
    obj = (PlayerActivity) proxy;
  }

  @Override
  public void onTaskComplete(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskComplete(p0);
      }
    } else {
      obj.taskComplete(p0);
    }
  }

  @Override
  public void onTaskStart(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskStart");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskStart(p0);
      }
    } else {
      obj.taskStart(p0);
    }
  }

  @Override
  public void onTaskFail(DownloadTask p0) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(p0.getKey())) {
        obj.taskFail(p0);
      }
    } else {
      obj.taskFail(p0);
    }
  }
}
