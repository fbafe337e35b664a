/*
 * Connects ProtolorActivity's title and web view fields and its back-icon click handler to views
 * found by id, and unbind undoes each of these steps. A binding needs the layout already set so
 * the ids can be found. unbind may run only once per binding.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.lordalix.app.widget.MyWebView;

public class ProtolorActivity_ViewBinding implements Unbinder {
  private ProtolorActivity target;

  private View ivBackView;

  @UiThread
  public ProtolorActivity_ViewBinding(ProtolorActivity target) {
    // Searches from the window's decor view, which covers the whole content layout set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtolorActivity_ViewBinding(final ProtolorActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener passes a tap on to onViewClicked while ignoring rapid repeat taps.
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
    ProtolorActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
