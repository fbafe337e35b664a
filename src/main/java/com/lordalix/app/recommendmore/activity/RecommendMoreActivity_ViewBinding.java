/*
 * Generated view binding for RecommendMoreActivity that fills the activity's view fields from a
 * root view and routes clicks on the menu and back icons to the activity's onViewClicked. It keeps
 * the two clicked views so that unbind can detach their listeners, then clears every bound field
 * so the activity no longer holds its views.
 */
package com.lordalix.app.recommendmore.activity;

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

public class RecommendMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RecommendMoreActivity target;

  /**
   * Kept only so unbind can remove the click listener from the iv_menu view.
   */
  private View view2131296760;

  private View view2131296752;

  @UiThread
  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendMoreActivity_ViewBinding(final RecommendMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The iv_menu view does two jobs: it is stored in ivPlayer and it receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivPlayer' and method 'onViewClicked'");
    target.ivPlayer = Utils.castView(view, R.id.iv_menu, "field 'ivPlayer'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops clicks that come too fast after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendmoreCount = Utils.findRequiredViewAsType(source, R.id.recommendmore_count, "field 'recommendmoreCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendmore_Xre, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.adapter_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.adapter_empty_text, "field 'mEmptyText'", TextView.class);
    // The back icon is only looked up for its click; no activity field stores it.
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
    RecommendMoreActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlayer = null;
    target.recommendmoreCount = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;

    // Listeners are removed so the views no longer point back at the activity through the
    // anonymous classes.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
