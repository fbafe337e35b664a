/*
 * Connects Search2Activity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the activity. Clicks on
 * the query field, the cancel text and the clear icon are routed to onViewClicked. The three
 * clickable views are also kept here so unbind can detach their listeners, and unbind can run only
 * once.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;

public class Search2Activity_ViewBinding implements Unbinder {
  private Search2Activity target;

  private View search2EtView;

  private View search2CancelView;

  private View search2CleanView;

  @UiThread
  public Search2Activity_ViewBinding(Search2Activity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search2Activity_ViewBinding(final Search2Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or the view has the
    // wrong type; the quoted text names the field in that error.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search2_et, "field 'search2Et' and method 'onViewClicked'");
    target.search2Et = Utils.castView(view, R.id.search2_et, "field 'search2Et'", EditText.class);
    search2EtView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search2Cancel, "field 'search2Cancel' and method 'onViewClicked'");
    target.search2Cancel = Utils.castView(view, R.id.search2Cancel, "field 'search2Cancel'", TextView.class);
    search2CancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search2Tab = Utils.findRequiredViewAsType(source, R.id.search2Tab, "field 'search2Tab'", XTabLayout.class);
    target.serach2Vp = Utils.findRequiredViewAsType(source, R.id.serach2_vp, "field 'serach2Vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search2_clean, "field 'search2Clean' and method 'onViewClicked'");
    target.search2Clean = Utils.castView(view, R.id.search2_clean, "field 'search2Clean'", ImageView.class);
    search2CleanView = view;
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
    Search2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any second unbind fail the check above.
    this.target = null;

    target.mRelativeLayout = null;
    target.search2Et = null;
    target.search2Cancel = null;
    target.search2Tab = null;
    target.serach2Vp = null;
    target.search2Clean = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    search2EtView.setOnClickListener(null);
    search2EtView = null;
    search2CancelView.setOnClickListener(null);
    search2CancelView = null;
    search2CleanView.setOnClickListener(null);
    search2CleanView = null;
  }
}
