/*
 * Connects PodcastAudioFragment's annotated fields to views found by id in the inflated layout,
 * and sends clicks on podcastAll, podcastAllTv, podcastRb and podcastTv to the fragment's
 * onViewClicked. The constructor fills the fragment's fields and keeps each clickable view so
 * unbind can detach its listener later. PodcastAudioFragment obtains this through ButterKnife.bind
 * and calls unbind from onDestroyView.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PodcastAudioFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; nulled by unbind to mark the bindings cleared.
   */
  private PodcastAudioFragment target;

  /**
   * Clickable views kept here so unbind can remove their listeners after the fragment's own fields
   * are nulled.
   */
  private View podcastAllView;
  private View podcastAllTvView;
  private View podcastRbView;
  private View podcastTvView;

  @UiThread
  public PodcastAudioFragment_ViewBinding(final PodcastAudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.podcastAll, "field 'podcastAll' and method 'onViewClicked'");
    target.podcastAll = Utils.castView(view, R.id.podcastAll, "field 'podcastAll'", ImageView.class);
    podcastAllView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastAllTv, "field 'podcastAllTv' and method 'onViewClicked'");
    target.podcastAllTv = Utils.castView(view, R.id.podcastAllTv, "field 'podcastAllTv'", TextView.class);
    podcastAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastRb, "field 'podcastRb' and method 'onViewClicked'");
    target.podcastRb = Utils.castView(view, R.id.podcastRb, "field 'podcastRb'", RadioButton.class);
    podcastRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcastTv, "field 'podcastTv' and method 'onViewClicked'");
    target.podcastTv = Utils.castView(view, R.id.podcastTv, "field 'podcastTv'", TextView.class);
    podcastTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the empty view have no click handler, so they are only looked up and cast.
    target.podcastRv = Utils.findRequiredViewAsType(source, R.id.podcastRv, "field 'podcastRv'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.adapter_empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastAudioFragment target = this.target;
    // A second unbind call throws IllegalStateException, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastAll = null;
    target.podcastAllTv = null;
    target.podcastRb = null;
    target.podcastTv = null;
    target.podcastRv = null;
    target.mEmptyView = null;

    // Listeners are removed so these views no longer reference the fragment through the click
    // callbacks.
    podcastAllView.setOnClickListener(null);
    podcastAllView = null;
    podcastAllTvView.setOnClickListener(null);
    podcastAllTvView = null;
    podcastRbView.setOnClickListener(null);
    podcastRbView = null;
    podcastTvView.setOnClickListener(null);
    podcastTvView = null;
  }
}
