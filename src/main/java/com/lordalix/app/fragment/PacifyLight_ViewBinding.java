/*
 * A Butter Knife binding for PacifyLight. It finds the RecyclerView and three views by id and
 * stores them in the fragment's fields, and it sends clicks on four views to onViewClicked. The
 * View fields keep the clickable views so unbind can remove their listeners. unbind then clears
 * target, so a second call throws.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class PacifyLight_ViewBinding implements Unbinder {
  private PacifyLight target;

  private View lightTvView;

  private View lightTv2View;

  private View lightCbView;

  private View lightAllView;

  /**
   * Every lookup is required, so a missing id or a wrong view class throws during binding.
   * lightAll is found only for its click and has no field on the fragment.
   */
  @UiThread
  public PacifyLight_ViewBinding(final PacifyLight target, View source) {
    this.target = target;

    View view;
    // rv gets no listener, so it is found and cast in one call.
    target.rv = Utils.findRequiredViewAsType(source, R.id.lightRv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lightTv, "field 'lightTv' and method 'onViewClicked'");
    target.lightTv = Utils.castView(view, R.id.lightTv, "field 'lightTv'", TextView.class);
    lightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightTv2, "field 'lightTv2' and method 'onViewClicked'");
    target.lightTv2 = Utils.castView(view, R.id.lightTv2, "field 'lightTv2'", TextView.class);
    lightTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightCb, "field 'lightCb' and method 'onViewClicked'");
    target.lightCb = Utils.castView(view, R.id.lightCb, "field 'lightCb'", CheckBox.class);
    lightCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightAll, "method 'onViewClicked'");
    lightAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the four fragment fields and all four listeners. The null check on target makes a
   * repeated call fail with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PacifyLight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.lightTv = null;
    target.lightTv2 = null;
    target.lightCb = null;

    lightTvView.setOnClickListener(null);
    lightTvView = null;
    lightTv2View.setOnClickListener(null);
    lightTv2View = null;
    lightCbView.setOnClickListener(null);
    lightCbView = null;
    lightAllView.setOnClickListener(null);
    lightAllView = null;
  }
}
