/*
 * Finds LoveMoreActivity's annotated views by id, stores them in its fields, and sends clicks on
 * iv_menu and iv_back to onViewClicked. unbind clears those fields and listeners again.
 */
package com.lordalix.app.lovemore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class LoveMoreActivity_ViewBinding implements Unbinder {
  private LoveMoreActivity target;

  /**
   * Kept so that unbind can remove the click listener from the iv_menu view.
   */
  private View view2131296760;

  /**
   * Kept so that unbind can remove the click listener from the iv_back view.
   */
  private View view2131296752;

  @UiThread
  public LoveMoreActivity_ViewBinding(LoveMoreActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveMoreActivity_ViewBinding(final LoveMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'lovemorePlayer' and method 'onViewClicked'");
    target.lovemorePlayer = Utils.castView(view, R.id.iv_menu, "field 'lovemorePlayer'", ImageView.class);
    view2131296760 = view;
    // A debouncing listener, so rapid repeated taps do not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendmoreCount = Utils.findRequiredViewAsType(source, R.id.recommendmore_count, "field 'recommendmoreCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lovemore_Xre, "field 'mRecyclerView'", RecyclerView.class);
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
    LoveMoreActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lovemorePlayer = null;
    target.recommendmoreCount = null;
    target.mRecyclerView = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
