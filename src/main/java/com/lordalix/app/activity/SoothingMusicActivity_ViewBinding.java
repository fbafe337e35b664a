/*
 * Links SoothingMusicActivity to its layout: the title and WebView are looked up and stored in
 * fields, and the back view gets a click listener that calls onViewClicked. unbind nulls both
 * fields, detaches that listener and throws if called again.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class SoothingMusicActivity_ViewBinding implements Unbinder {
  private SoothingMusicActivity target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view2131296752;

  @UiThread
  public SoothingMusicActivity_ViewBinding(SoothingMusicActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoothingMusicActivity_ViewBinding(final SoothingMusicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.helpWeb = Utils.findRequiredViewAsType(source, R.id.smoothMusic_Web, "field 'helpWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
    // The debouncing listener drops repeated rapid clicks; the click is forwarded without the
    // view, since the handler takes no argument.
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
    SoothingMusicActivity target = this.target;
    // A second unbind fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.helpWeb = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
