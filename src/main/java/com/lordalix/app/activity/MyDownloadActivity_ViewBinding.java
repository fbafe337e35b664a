/*
 * Connects MyDownloadActivity's annotated fields to views found under a root view, and routes
 * clicks on the back and clear views to its onViewClicked(View). unbind() undoes this by nulling
 * the fields and detaching both listeners. A second unbind throws.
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

public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which marks the bindings as cleared.
   */
  private MyDownloadActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View histroybackView;
  private View histroyClearView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.histroyback, "field 'histroyback' and method 'onViewClicked'");
    target.histroyback = Utils.castView(view, R.id.histroyback, "field 'histroyback'", ImageView.class);
    histroybackView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.histroy_clear, "field 'histroyClear' and method 'onViewClicked'");
    target.histroyClear = Utils.castView(view, R.id.histroy_clear, "field 'histroyClear'", TextView.class);
    histroyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.histroyCount = Utils.findRequiredViewAsType(source, R.id.histroy_count, "field 'histroyCount'", TextView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.histroyback = null;
    target.tvTitle = null;
    target.histroyClear = null;
    target.historyRl = null;
    target.histroyCount = null;
    target.historyRv = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    histroybackView.setOnClickListener(null);
    histroybackView = null;
    histroyClearView.setOnClickListener(null);
    histroyClearView = null;
  }
}
