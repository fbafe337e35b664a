/*
 * Binds the play-history screen's views to fields of HistroyMoreActivity and routes clicks on the
 * menu and back icons to its onViewClicked. The constructor finds each view by id under a source
 * view and assigns it to the target. unbind reverses that and may run only once.
 */
package com.lordalix.app.histroymore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 播放记录更多页面
 */
public class HistroyMoreActivity_ViewBinding implements Unbinder {
  private HistroyMoreActivity target;

  private View historymorePlayerView;

  private View backView;

  @UiThread
  public HistroyMoreActivity_ViewBinding(HistroyMoreActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistroyMoreActivity_ViewBinding(final HistroyMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws with this description if the id is missing or, for typed lookups,
    // if the view has another class.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'historymorePlayer' and method 'onViewClicked'");
    target.historymorePlayer = Utils.castView(view, R.id.iv_menu, "field 'historymorePlayer'", ImageView.class);
    historymorePlayerView = view;
    // The debouncing listener drops a click that follows another at once, so a double tap calls
    // onViewClicked a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendmoreCount = Utils.findRequiredViewAsType(source, R.id.recommendmore_count, "field 'recommendmoreCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.histroymore_Xre, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.adapter_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.adapter_empty_text, "field 'mEmptyText'", TextView.class);
    // The back icon gets no field, only the same handler, which receives the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    HistroyMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.historymorePlayer = null;
    target.recommendmoreCount = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    historymorePlayerView.setOnClickListener(null);
    historymorePlayerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
