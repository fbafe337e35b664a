/*
 * Gives a ScoreSymphony its symphonyRv list view from the inflated layout when constructed, and
 * drops that reference in unbind, which throws if run twice.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ScoreSymphony_ViewBinding implements Unbinder {
  private ScoreSymphony target;

  @UiThread
  public ScoreSymphony_ViewBinding(ScoreSymphony target, View source) {
    this.target = target;

    target.symphonyRv = Utils.findRequiredViewAsType(source, R.id.symphonyRv, "field 'symphonyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreSymphony target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call hits the check above.
    this.target = null;

    target.symphonyRv = null;
  }
}
