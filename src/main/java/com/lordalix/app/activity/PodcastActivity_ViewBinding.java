/*
 * Looks up each of the activity's bound views by id and assigns them to its fields. The five
 * clickable views all route clicks to PodcastActivity.onViewClicked. Each clickable view is kept
 * in its own field so that unbind can detach its listener after clearing the activity's view
 * fields. Construction binds once, and unbind may run only once, which the activity does in
 * onDestroy.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PodcastActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PodcastActivity target;

  /**
   * Kept only so unbind can remove each listener; the activity fields alone would be nulled first.
   */
  private View podcastFollowClickView;
  private View podcastFansClickView;
  private View podcastCbClickView;
  private View podcastFollowTvClickView;
  private View podcastFollowFansClickView;

  @UiThread
  public PodcastActivity_ViewBinding(PodcastActivity target) {
    // With no root given, views are searched in the window's decor view, so setContentView must
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodcastActivity_ViewBinding(final PodcastActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field's type; the quoted text names the field in
    // the error raised when the view is absent or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_setpod_cast, "field 'mToolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_setpod_casttv_title, "field 'title'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.podcastSd = Utils.findRequiredViewAsType(source, R.id.podcastSd, "field 'podcastSd'", ImageView.class);
    target.podcastSd2 = Utils.findRequiredViewAsType(source, R.id.podcastSd2, "field 'podcastSd2'", ImageView.class);
    target.podcastName = Utils.findRequiredViewAsType(source, R.id.podcastName, "field 'podcastName'", TextView.class);
    target.podcastMeassage = Utils.findRequiredViewAsType(source, R.id.podcastMeassage, "field 'podcastMeassage'", TextView.class);
    // Found and cast in two steps because the same View object also gets the click listener and is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.podcastFollow, "field 'podcastFollow' and method 'onViewClicked'");
    target.podcastFollow = Utils.castView(view, R.id.podcastFollow, "field 'podcastFollow'", TextView.class);
    podcastFollowClickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps gives one
    // onViewClicked call, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastFans, "field 'podcastFans' and method 'onViewClicked'");
    target.podcastFans = Utils.castView(view, R.id.podcastFans, "field 'podcastFans'", TextView.class);
    podcastFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastCb, "field 'podcastCb' and method 'onViewClicked'");
    target.podcastCb = Utils.castView(view, R.id.podcastCb, "field 'podcastCb'", TextView.class);
    podcastCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.podcastTab = Utils.findRequiredViewAsType(source, R.id.podcastTab, "field 'podcastTab'", MagicIndicator.class);
    target.podcastVp = Utils.findRequiredViewAsType(source, R.id.podcastVp, "field 'podcastVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.podcastFollowTv, "field 'podcastFollowTv' and method 'onViewClicked'");
    target.podcastFollowTv = Utils.castView(view, R.id.podcastFollowTv, "field 'podcastFollowTv'", TextView.class);
    podcastFollowTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastFollowFans, "field 'podcastFollowFans' and method 'onViewClicked'");
    target.podcastFollowFans = Utils.castView(view, R.id.podcastFollowFans, "field 'podcastFollowFans'", TextView.class);
    podcastFollowFansClickView = view;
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
    PodcastActivity target = this.target;
    // A second call throws instead of silently passing, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mToolbar = null;
    target.title = null;
    target.appBarLayout = null;
    target.podcastSd = null;
    target.podcastSd2 = null;
    target.podcastName = null;
    target.podcastMeassage = null;
    target.podcastFollow = null;
    target.podcastFans = null;
    target.podcastCb = null;
    target.podcastTab = null;
    target.podcastVp = null;
    target.podcastFollowTv = null;
    target.podcastFollowFans = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    podcastFollowClickView.setOnClickListener(null);
    podcastFollowClickView = null;
    podcastFansClickView.setOnClickListener(null);
    podcastFansClickView = null;
    podcastCbClickView.setOnClickListener(null);
    podcastCbClickView = null;
    podcastFollowTvClickView.setOnClickListener(null);
    podcastFollowTvClickView = null;
    podcastFollowFansClickView.setOnClickListener(null);
    podcastFollowFansClickView = null;
  }
}
