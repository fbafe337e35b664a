/*
 * Connects the activity's layout to its fields and its back button to onViewClicked, and clears
 * both when unbound. The constructor looks up each required view, assigns it to the target field,
 * and keeps the back button so unbind can detach its listener.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;
import com.lordalix.app.utils.CustomViewPager;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * Back button view, kept so unbind can remove the click listener set in the constructor.
   */
  private View view2131296752;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Uses the window's decor view as the root in which every required view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scoreTab = Utils.findRequiredViewAsType(source, R.id.scoreTab, "field 'scoreTab'", XTabLayout.class);
    target.scoreVp = Utils.findRequiredViewAsType(source, R.id.scoreVp, "field 'scoreVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
    // The debouncing wrapper suppresses a repeat click until the previous one has been handled.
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
    ScoreActivity target = this.target;
    // Unbinding may happen only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scoreTab = null;
    target.scoreVp = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
