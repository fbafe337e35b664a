/*
 * Binds the back button, title, comment list, footer trigger and footer layout of
 * PlayerSelectAllCommentActivity. Clicks on the back button and on the footer trigger go to the
 * activity's OnViewClicked. Each view is a required lookup, so a missing id fails at bind time.
 * unbind() may run only once: it nulls the fields, removes both listeners and releases the stored
 * views.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class PlayerSelectAllCommentActivity_ViewBinding implements Unbinder {
  private PlayerSelectAllCommentActivity target;

  /**
   * These two fields keep the clickable views so that unbind() can detach their listeners.
   */
  private View view7f0800b6;

  private View view7f080274;

  @UiThread
  public PlayerSelectAllCommentActivity_ViewBinding(PlayerSelectAllCommentActivity target) {
    // Searches from the decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerSelectAllCommentActivity_ViewBinding(final PlayerSelectAllCommentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnViewClicked'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.allcomments_select, "field 'recyclerView'", RecyclerView.class);
    // The footer trigger is both stored as the comment field and given a click listener, so a
    // single lookup serves both.
    view = Utils.findRequiredView(source, R.id.player_talkabout_comment, "field 'comment' and method 'OnViewClicked'");
    target.comment = Utils.castView(view, R.id.player_talkabout_comment, "field 'comment'", RelativeLayout.class);
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_footer_layout_selectall_comment, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSelectAllCommentActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textView = null;
    target.recyclerView = null;
    target.comment = null;
    target.linearLayout = null;

    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
