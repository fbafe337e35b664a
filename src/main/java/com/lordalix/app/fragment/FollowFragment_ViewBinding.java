/*
 * Assigns and clears FollowFragment's three view fields. The constructor looks each view up by id
 * in the inflated layout and assigns it with the expected type, and unbind nulls them.
 * FollowFragment keeps the Unbinder returned by ButterKnife.bind and calls unbind in
 * onDestroyView.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.followXrv = Utils.findRequiredViewAsType(source, R.id.followXrv, "field 'followXrv'", RecyclerView.class);
    target.footLayout = Utils.findRequiredViewAsType(source, R.id.ll_footer_layout, "field 'footLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.followXrv = null;
    target.footLayout = null;
  }
}
