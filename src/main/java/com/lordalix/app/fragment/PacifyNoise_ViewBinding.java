/*
 * Connects a PacifyNoise fragment to its inflated layout. The constructor looks up each view,
 * stores it in the fragment's fields and sends clicks on the label, the sort label, the checkbox
 * and the noiseAll row to onViewClicked. unbind undoes all of this.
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

public class PacifyNoise_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as released.
   */
  private PacifyNoise target;

  /**
   * Clicked views are kept here so unbind can detach their listeners. noiseAll has no fragment
   * field, so this is its only reference.
   */
  private View noiseTvView;
  private View noiseTv2View;
  private View noiseCbView;
  private View noiseAllView;

  @UiThread
  public PacifyNoise_ViewBinding(PacifyNoise target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field if the id is missing from the
    // layout.
    target.rv = Utils.findRequiredViewAsType(source, R.id.noiseRv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.noiseTv, "field 'noiseTv' and method 'onViewClicked'");
    target.noiseTv = Utils.castView(view, R.id.noiseTv, "field 'noiseTv'", TextView.class);
    noiseTvView = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noiseTv2, "field 'noiseTv2' and method 'onViewClicked'");
    target.noiseTv2 = Utils.castView(view, R.id.noiseTv2, "field 'noiseTv2'", TextView.class);
    noiseTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noiseCb, "field 'noiseCb' and method 'onViewClicked'");
    target.noiseCb = Utils.castView(view, R.id.noiseCb, "field 'noiseCb'", CheckBox.class);
    noiseCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noiseAll, "method 'onViewClicked'");
    noiseAllView = view;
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
    PacifyNoise target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.noiseTv = null;
    target.noiseTv2 = null;
    target.noiseCb = null;

    // Removing the listeners stops these views from still referring to the fragment through the
    // anonymous listeners.
    noiseTvView.setOnClickListener(null);
    noiseTvView = null;
    noiseTv2View.setOnClickListener(null);
    noiseTv2View = null;
    noiseCbView.setOnClickListener(null);
    noiseCbView = null;
    noiseAllView.setOnClickListener(null);
    noiseAllView = null;
  }
}
