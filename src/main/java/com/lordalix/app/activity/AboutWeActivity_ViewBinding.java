/*
 * Connects AboutWeActivity's title field and back button to the views of its window, and undoes
 * both on unbind. It must be created after setContentView, because the required-view lookups throw
 * when an id is absent.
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

/**
 * Binds the title of AboutWeActivity and routes the back button to onViewClicked.
 */
public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  private View ivBackView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // The decor view is the root of the whole window, so the views inflated from the activity's
    // layout are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap reaches onViewClicked once.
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
    AboutWeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listener holds the activity through target, so it is removed to let a finished activity
    // be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
