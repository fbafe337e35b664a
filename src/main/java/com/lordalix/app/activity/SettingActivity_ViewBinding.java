/*
 * Links SettingActivity to its layout: title, switches and cache label are looked up and stored in
 * fields, while the clean, about, logout and back views get click listeners that forward to
 * onViewClicked. Each view with a listener is kept in a field so unbind can detach it; the back
 * view gets a listener but no activity field. unbind nulls all fields and listeners and throws if
 * called again.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The clean-cache row, kept so unbind can remove its listener.
   */
  private View view2131297421;

  /**
   * The about row, kept so unbind can remove its listener.
   */
  private View view2131296318;

  /**
   * The logout row, kept so unbind can remove its listener.
   */
  private View view2131297420;

  /**
   * The back view, kept only for its listener since the activity has no field for it.
   */
  private View view2131296752;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup throws when the id is missing from the layout; castView then checks the expected
    // type.
    view = Utils.findRequiredView(source, R.id.setting_clean, "field 'settingClean' and method 'onViewClicked'");
    target.settingClean = Utils.castView(view, R.id.setting_clean, "field 'settingClean'", RelativeLayout.class);
    view2131297421 = view;
    // The debouncing listener drops repeated rapid clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches get no click listener here; their change listeners are set in onCreate.
    target.newworkButton = Utils.findRequiredViewAsType(source, R.id.newwork_button, "field 'newworkButton'", SwitchButton.class);
    target.monitorButton = Utils.findRequiredViewAsType(source, R.id.monitor_button, "field 'monitorButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.aboutWe, "field 'aboutWe' and method 'onViewClicked'");
    target.aboutWe = Utils.castView(view, R.id.aboutWe, "field 'aboutWe'", RelativeLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cancellogin, "field 'settingCancellogin' and method 'onViewClicked'");
    target.settingCancellogin = Utils.castView(view, R.id.setting_cancellogin, "field 'settingCancellogin'", RelativeLayout.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cachesize = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'cachesize'", TextView.class);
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
    SettingActivity target = this.target;
    // A second unbind fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.settingClean = null;
    target.newworkButton = null;
    target.monitorButton = null;
    target.aboutWe = null;
    target.settingCancellogin = null;
    target.cachesize = null;

    // Detaches each listener so these views stop referencing the activity.
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
