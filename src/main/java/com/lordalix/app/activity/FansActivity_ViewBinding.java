/*
 * Fills FansActivity's view fields by resource id and wires the back button to onViewClicked. The
 * constructors look up each required view and store it in the activity, and unbind clears those
 * fields and the listener. The one-argument form searches the window's decor view. unbind may run
 * only once.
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

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View ivBackView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type; the description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myFansCount = Utils.findRequiredViewAsType(source, R.id.myFansCount, "field 'myFansCount'", TextView.class);
    target.myFansHint = Utils.findRequiredViewAsType(source, R.id.tv_fans_hint, "field 'myFansHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fans_xre, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // A second call fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.myFansCount = null;
    target.myFansHint = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
