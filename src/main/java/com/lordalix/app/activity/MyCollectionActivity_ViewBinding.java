/*
 * Binds MyCollectionActivity's title text, tab strip and pager to its fields and sends clicks on
 * the back view to onViewClicked. unbind clears those fields and the listener and detaches the
 * activity, and may run only once.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View view2131296752;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mycollectionTab = Utils.findRequiredViewAsType(source, R.id.mycollectionTab, "field 'mycollectionTab'", XTabLayout.class);
    target.mycollectionVp = Utils.findRequiredViewAsType(source, R.id.mycollectionVp, "field 'mycollectionVp'", CustomViewPager.class);
    // The back view is bound only for its click, so it gets no activity field, only the reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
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
    MyCollectionActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind call fails instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mycollectionTab = null;
    target.mycollectionVp = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
