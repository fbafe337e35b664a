/*
 * Connects the activity's annotated fields and click handler to views found under a root view.
 * Four fields are looked up as required views of the expected type, and three views get click
 * listeners that forward to OnViewClicked. The three click views are kept so unbind can later
 * remove their listeners; unbind clears every field and works only once.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TextRecordActivity_ViewBinding implements Unbinder {
  private TextRecordActivity target;

  private View view7f0801d2;

  private View view7f0801d0;

  private View view7f080139;

  @UiThread
  public TextRecordActivity_ViewBinding(TextRecordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextRecordActivity_ViewBinding(final TextRecordActivity target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.meorder_magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.meorder_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // The player view is both a field and a click target, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.homepage_player, "field 'ivPlayer' and method 'OnViewClicked'");
    target.ivPlayer = Utils.castView(view, R.id.homepage_player, "field 'ivPlayer'", ImageView.class);
    view7f0801d2 = view;
    // The debouncing listener filters out rapid repeated clicks before they reach OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_renwu, "method 'OnViewClicked'");
    view7f0801d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homefragemnt_et, "method 'OnViewClicked'");
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRecordActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.magicindicator = null;
    target.viewPager = null;
    target.ivPlayer = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}
