/*
 * Binds ScoreClassical's classicalRv field to the RecyclerView with that id in the given view and
 * clears the field on unbind.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ScoreClassical_ViewBinding implements Unbinder {
  private ScoreClassical target;

  @UiThread
  public ScoreClassical_ViewBinding(ScoreClassical target, View source) {
    this.target = target;

    target.classicalRv = Utils.findRequiredViewAsType(source, R.id.classicalRv, "field 'classicalRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreClassical target = this.target;
    // Unbinding may happen only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicalRv = null;
  }
}
