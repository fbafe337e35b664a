/*
 * Binds a HistoryActivity's five view fields and sends clicks on histroyback and histroy_clear to
 * its onViewClicked(View). The clicked view is passed on so the activity can switch on its id.
 * Lookups run under the given root, or under the decor view in the one-argument form. unbind later
 * nulls the fields and removes both listeners, and it throws if called a second time.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296712;

  private View view2131296710;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the cast fails. The description string names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.histroyback, "field 'histroyback' and method 'onViewClicked'");
    target.histroyback = Utils.castView(view, R.id.histroyback, "field 'histroyback'", ImageView.class);
    view2131296712 = view;
    // Debouncing drops further clicks until the first one has been handled on the main thread, so
    // a double tap on clear opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.histroy_clear, "field 'histroyClear' and method 'onViewClicked'");
    target.histroyClear = Utils.castView(view, R.id.histroy_clear, "field 'histroyClear'", TextView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so unbind only nulls their fields.
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.histroyCount = Utils.findRequiredViewAsType(source, R.id.histroy_count, "field 'histroyCount'", TextView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.histroyback = null;
    target.histroyClear = null;
    target.historyRl = null;
    target.histroyCount = null;
    target.historyRv = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
