/*
 * Connects a ScoreOtherFragment to its inflated layout. The constructor looks up the list view and
 * the count text by id and stores them in the fragment's fields. unbind later clears those fields
 * so the fragment stops holding the views.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ScoreOtherFragment_ViewBinding implements Unbinder {
  private ScoreOtherFragment target;

  @UiThread
  public ScoreOtherFragment_ViewBinding(ScoreOtherFragment target, View source) {
    this.target = target;

    target.dewRv = Utils.findRequiredViewAsType(source, R.id.dewRv, "field 'dewRv'", RecyclerView.class);
    target.scoreSize = Utils.findRequiredViewAsType(source, R.id.scoreSize, "field 'scoreSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreOtherFragment target = this.target;
    // A second unbind call fails here, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dewRv = null;
    target.scoreSize = null;
  }
}
