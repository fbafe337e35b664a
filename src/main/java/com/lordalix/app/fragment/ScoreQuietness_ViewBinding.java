/*
 * Fills the quietnessRv field of a ScoreQuietness from its inflated view when constructed, and
 * nulls it again on unbind, which may run only once.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ScoreQuietness_ViewBinding implements Unbinder {
  private ScoreQuietness target;

  @UiThread
  public ScoreQuietness_ViewBinding(ScoreQuietness target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, so the
    // field is never left null here.
    target.quietnessRv = Utils.findRequiredViewAsType(source, R.id.quietnessRv, "field 'quietnessRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreQuietness target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quietnessRv = null;
  }
}
