/*
 * Forwards download-scheduler callbacks for DownloadTask to a ScoreActivity, optionally filtered
 * per callback by task key. setListener stores the target, and each on* handler then forwards to
 * the matching ScoreActivity method. Every handler uses the same rule: it looks up a key set in
 * keyMapping under its callback name. With no entry, every task is forwarded. With an entry, only
 * tasks whose key is in the set are forwarded.
 */
package com.lordalix.app.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ScoreActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Receives every forwarded callback; it is assigned only in setListener, so that call must come
   * before any handler runs.
   */
  private ScoreActivity obj;

  /**
   * Maps a callback name such as "taskComplete" to the task keys it accepts; a missing entry means
   * that callback is not filtered at all.
   */
  private Map<String,Set<String>> keyMapping = new HashMap<>();

  /**
   * Example: if "taskComplete" maps to {"u1"}, a task keyed "u1" reaches taskComplete and one
   * keyed "u2" is dropped; with no entry, both are forwarded.
   */
  public void onTaskComplete(DownloadTask task) {
    Set<String> set = keyMapping.get("taskComplete");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskComplete(task);
      }
    }else {
      obj.taskComplete(task);
    }
  }

  public void onTaskRunning(DownloadTask task) {
    Set<String> set = keyMapping.get("taskRunning");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskRunning(task);
      }
    }else {
      obj.taskRunning(task);
    }
  }

  public void onTaskStart(DownloadTask task) {
    Set<String> set = keyMapping.get("taskStart");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskStart(task);
      }
    }else {
      obj.taskStart(task);
    }
  }

  public void onTaskFail(DownloadTask task) {
    Set<String> set = keyMapping.get("taskFail");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskFail(task);
      }
    }else {
      obj.taskFail(task);
    }
  }

  public void onTaskCancel(DownloadTask task) {
    Set<String> set = keyMapping.get("taskCancel");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskCancel(task);
      }
    }else {
      obj.taskCancel(task);
    }
  }

  public void onPre(DownloadTask task) {
    // Here and in onWait the lookup name keeps the "on" prefix, matching the target method, while
    // the task* handlers use names without it.
    Set<String> set = keyMapping.get("onPre");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.onPre(task);
      }
    }else {
      obj.onPre(task);
    }
  }

  public void onTaskResume(DownloadTask task) {
    Set<String> set = keyMapping.get("taskResume");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskResume(task);
      }
    }else {
      obj.taskResume(task);
    }
  }

  public void onTaskStop(DownloadTask task) {
    Set<String> set = keyMapping.get("taskStop");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.taskStop(task);
      }
    }else {
      obj.taskStop(task);
    }
  }

  public void onWait(DownloadTask task) {
    Set<String> set = keyMapping.get("onWait");
    if(set != null){
      if(set.contains(task.getKey())){
        obj.onWait(task);
      }
    }else {
      obj.onWait(task);
    }
  }

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if the object passed in is not a ScoreActivity.
    this.obj = (ScoreActivity) obj;
  }
}
