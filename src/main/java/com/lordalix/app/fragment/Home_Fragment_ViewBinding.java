/*
 * Connects Home_Fragment's annotated fields to views found in a given root view and routes clicks
 * on three of those views to its onViewClicked. The constructor looks each view up by id and fails
 * if one is missing or of the wrong type. It keeps the clickable views so unbind can remove their
 * listeners. unbind clears each field and listener it set, and works only once per instance.
 */
package com.lordalix.app.fragment;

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

public class Home_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
   */
  private Home_Fragment target;

  private View homepageRenwuView;
  private View homepagePlayerView;
  private View homefragemntEtView;

  @UiThread
  public Home_Fragment_ViewBinding(final Home_Fragment target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.homepage_renwu, "field 'homepageRenwu' and method 'onViewClicked'");
    target.homepageRenwu = Utils.castView(view, R.id.homepage_renwu, "field 'homepageRenwu'", ImageView.class);
    homepageRenwuView = view;
    // The debouncing listener drops a tap that follows the previous one too closely, then passes
    // the view to the fragment's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_player, "field 'homepagePlayer' and method 'onViewClicked'");
    target.homepagePlayer = Utils.castView(view, R.id.homepage_player, "field 'homepagePlayer'", ImageView.class);
    homepagePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.meorder_magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.meorder_viewpager, "field 'viewPager'", ViewPager.class);
    // This view has no field; only its click is bound, so the reference is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.homefragemnt_et, "method 'onViewClicked'");
    homefragemntEtView = view;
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
    Home_Fragment target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.homepageRenwu = null;
    target.homepagePlayer = null;
    target.magicindicator = null;
    target.viewPager = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners.
    homepageRenwuView.setOnClickListener(null);
    homepageRenwuView = null;
    homepagePlayerView.setOnClickListener(null);
    homepagePlayerView = null;
    homefragemntEtView.setOnClickListener(null);
    homefragemntEtView = null;
  }
}
