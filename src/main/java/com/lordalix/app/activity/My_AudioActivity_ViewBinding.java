/*
 * Connects My_AudioActivity's title, tab layout and pager fields to views found under a root view,
 * and routes clicks on the back view to onViewClicked(). unbind() nulls those fields and detaches
 * the listener. Calling it twice throws.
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

public class My_AudioActivity_ViewBinding implements Unbinder {
  private My_AudioActivity target;

  private View ivBackView;

  @UiThread
  public My_AudioActivity_ViewBinding(My_AudioActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_AudioActivity_ViewBinding(final My_AudioActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myaudioTab = Utils.findRequiredViewAsType(source, R.id.myaudioTab, "field 'myaudioTab'", XTabLayout.class);
    target.myaudioVp = Utils.findRequiredViewAsType(source, R.id.myaudioVp, "field 'myaudioVp'", CustomViewPager.class);
    // The back view is not stored on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    My_AudioActivity target = this.target;
    // A second unbind fails here, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.myaudioTab = null;
    target.myaudioVp = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
