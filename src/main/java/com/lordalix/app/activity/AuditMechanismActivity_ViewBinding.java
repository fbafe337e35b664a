/*
 * Connects an AuditMechanismActivity to its layout: the constructor looks up the title text view
 * and the web view by id in a root view and stores them in the activity's fields. It also attaches
 * a debounced click handler to the back button that forwards to the activity's onViewClicked.
 * unbind reverses every step and must run at most once per binding.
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

public class AuditMechanismActivity_ViewBinding implements Unbinder {
  private AuditMechanismActivity target;

  /**
   * Keeps the back-button view so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View view2131296752;

  @UiThread
  public AuditMechanismActivity_ViewBinding(AuditMechanismActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditMechanismActivity_ViewBinding(final AuditMechanismActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    // The lookup throws if the id is absent from the layout, so a layout without a back button
    // fails during binding rather than on a click.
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
    AuditMechanismActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
