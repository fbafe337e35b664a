/*
 * Connects a PacifyTaegyo fragment to its inflated layout. The constructor finds each view, fills
 * the fragment's fields and sends clicks on the label, the sort label, the radio button and the
 * taegyoAll row to onViewClicked. unbind reverses this.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class PacifyTaegyo_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the binding as released.
   */
  private PacifyTaegyo target;

  /**
   * These views are kept so unbind can remove their listeners. taegyoAll is reachable only through
   * this field.
   */
  private View taegyoTvView;
  private View taegyoTv2View;
  private View taegyoCbView;
  private View taegyoAllView;

  @UiThread
  public PacifyTaegyo_ViewBinding(PacifyTaegyo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout.
    target.rv = Utils.findRequiredViewAsType(source, R.id.taegyoRv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taegyoTv, "field 'taegyoTv' and method 'onViewClicked'");
    target.taegyoTv = Utils.castView(view, R.id.taegyoTv, "field 'taegyoTv'", TextView.class);
    taegyoTvView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taegyoTv2, "field 'taegyoTv2' and method 'onViewClicked'");
    target.taegyoTv2 = Utils.castView(view, R.id.taegyoTv2, "field 'taegyoTv2'", TextView.class);
    taegyoTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taegyoCb, "field 'taegyoCb' and method 'onViewClicked'");
    target.taegyoCb = Utils.castView(view, R.id.taegyoCb, "field 'taegyoCb'", RadioButton.class);
    taegyoCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taegyoAll, "method 'onViewClicked'");
    taegyoAllView = view;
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
    PacifyTaegyo target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.taegyoTv = null;
    target.taegyoTv2 = null;
    target.taegyoCb = null;

    // Detaching the listeners stops these views from still referring to the fragment after unbind.
    taegyoTvView.setOnClickListener(null);
    taegyoTvView = null;
    taegyoTv2View.setOnClickListener(null);
    taegyoTv2View = null;
    taegyoCbView.setOnClickListener(null);
    taegyoCbView = null;
    taegyoAllView.setOnClickListener(null);
    taegyoAllView = null;
  }
}
