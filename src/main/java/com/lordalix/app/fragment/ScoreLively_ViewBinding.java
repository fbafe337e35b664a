/*
 * Binds the RecyclerView with id livelyRv into the given ScoreLively's livelyRv field at
 * construction. unbind clears that field and the stored target.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * 描述：调乐
 */
public class ScoreLively_ViewBinding implements Unbinder {
  private ScoreLively target;

  @UiThread
  public ScoreLively_ViewBinding(ScoreLively target, View source) {
    this.target = target;

    target.livelyRv = Utils.findRequiredViewAsType(source, R.id.livelyRv, "field 'livelyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreLively target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livelyRv = null;
  }
}
