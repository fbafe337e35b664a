/*
 * Connects IntellectualPropertyActivity's annotated fields to the title and web view in the given
 * root, and routes iv_back clicks through a debouncing listener to onViewClicked; unbind undoes
 * all of this.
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

public class IntellectualPropertyActivity_ViewBinding implements Unbinder {
  private IntellectualPropertyActivity target;

  private View view2131296752;

  @UiThread
  public IntellectualPropertyActivity_ViewBinding(IntellectualPropertyActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualPropertyActivity_ViewBinding(final IntellectualPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted string names the field in the
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the back button's listener.
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualPropertyActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
