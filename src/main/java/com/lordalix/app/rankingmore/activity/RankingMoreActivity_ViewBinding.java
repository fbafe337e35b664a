/*
 * Connects RankingMoreActivity's fields and click handler to its layout: the constructor looks up
 * the title, player icon and list by id, throwing if one is missing or of the wrong type, and
 * routes clicks on the player icon and back button to onViewClicked. unbind undoes all of this and
 * may run only once.
 */
package com.lordalix.app.rankingmore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RankingMoreActivity_ViewBinding implements Unbinder {
  private RankingMoreActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0901f8;

  private View view7f0901f0;

  @UiThread
  public RankingMoreActivity_ViewBinding(RankingMoreActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingMoreActivity_ViewBinding(final RankingMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'rankingmorePlayer' and method 'onViewClicked'");
    target.rankingmorePlayer = Utils.castView(view, R.id.iv_menu, "field 'rankingmorePlayer'", ImageView.class);
    view7f0901f8 = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingmore_Xre, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingMoreActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared, the activity's null checks, such as those in its receiver, treat
    // the views as gone.
    target.tvTitle = null;
    target.rankingmorePlayer = null;
    target.mRecyclerView = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
  }
}
