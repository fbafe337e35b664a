/*
 * Binds MoreTimerPowerOffActivity's title and list fields to the views of its window and routes
 * the back button to onViewClicked. unbind clears both fields and detaches the listener. The
 * binding must come after setContentView, because the required lookups throw when an id is absent.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds the title and list of MoreTimerPowerOffActivity and routes the back button to
 * onViewClicked.
 */
public class MoreTimerPowerOffActivity_ViewBinding implements Unbinder {
  private MoreTimerPowerOffActivity target;

  private View ivBackView;

  @UiThread
  public MoreTimerPowerOffActivity_ViewBinding(MoreTimerPowerOffActivity target) {
    // The search runs from the window's decor view, which contains the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTimerPowerOffActivity_ViewBinding(final MoreTimerPowerOffActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This throws if timerpoweroff_rv is absent or is not a RecyclerView, and names the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.timerpoweroff_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounced listener passes the first tap on and ignores repeats until that one has been
    // handled, so finish is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTimerPowerOffActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // The listener holds the activity, so it is removed to let the closed screen be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
