/*
 * Connects TextRankingActivity's view fields and its back-button handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class TextRankingActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as already cleared.
   */
  private TextRankingActivity target;

  /**
   * Holds the back-button view so unbind can remove the listener it set.
   */
  private View view2131296752;

  @UiThread
  public TextRankingActivity_ViewBinding(TextRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextRankingActivity_ViewBinding(final TextRankingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textRankingRv = Utils.findRequiredViewAsType(source, R.id.textRankingRv, "field 'textRankingRv'", RecyclerView.class);
    target.rankAudioSize = Utils.findRequiredViewAsType(source, R.id.paihangbang_audiosize, "field 'rankAudioSize'", TextView.class);
    target.rankTitle = Utils.findRequiredViewAsType(source, R.id.text_tank_title, "field 'rankTitle'", TextView.class);
    target.rankAuthor = Utils.findRequiredViewAsType(source, R.id.text_tank_author, "field 'rankAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so the
    // switch in onViewClicked sees iv_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRankingActivity target = this.target;
    // A second unbind fails here; the field is cleared first, so every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textRankingRv = null;
    target.rankAudioSize = null;
    target.rankTitle = null;
    target.rankAuthor = null;

    // Removing the listener stops the back button from keeping a reference to the activity after
    // unbinding.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
