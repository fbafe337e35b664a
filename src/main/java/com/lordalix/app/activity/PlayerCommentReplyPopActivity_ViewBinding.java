/*
 * Binds the views of a PlayerCommentReplyPopActivity layout into that activity's fields and sends
 * clicks on four of them to its single OnViewClicked(View) method. The constructor looks up each
 * view under a root view and assigns it to the matching field. For the four clickable views, it
 * also installs a debouncing listener and keeps the view in a field. unbind() must run at most
 * once: it clears the target's fields, removes the four listeners and drops the stored views.
 * Every lookup is a required lookup, so a layout without one of these ids fails while binding
 * instead of leaving a field null.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlayerCommentReplyPopActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind(), and that null is how a second unbind() call
   * is detected.
   */
  private PlayerCommentReplyPopActivity target;

  /**
   * This field and the three after it hold the clickable views, so that unbind() can remove their
   * listeners without searching the layout again.
   */
  private View view7f080252;

  private View view7f080373;

  private View view7f080239;

  private View view7f080399;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public PlayerCommentReplyPopActivity_ViewBinding(PlayerCommentReplyPopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerCommentReplyPopActivity_ViewBinding(final PlayerCommentReplyPopActivity target,
      View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_footer_layout, "field 'linearLayout'", LinearLayout.class);
    // A single lookup serves both the relativeLayout field and the click listener, so the view is
    // fetched first and then cast separately.
    view = Utils.findRequiredView(source, R.id.player_finish_rl, "field 'relativeLayout' and method 'OnViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.player_finish_rl, "field 'relativeLayout'", RelativeLayout.class);
    view7f080252 = view;
    // All four listeners call the same target method, which has to tell the views apart by their
    // ids; the debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.reply_commentdetails_Sd, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.commentDetailsName = Utils.findRequiredViewAsType(source, R.id.reply_comment_Name, "field 'commentDetailsName'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.commentMessage_details, "field 'descriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentReply, "field 'replyTv' and method 'OnViewClicked'");
    target.replyTv = Utils.castView(view, R.id.commentReply, "field 'replyTv'", TextView.class);
    view7f080373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.commentTime_details, "field 'time'", TextView.class);
    target.allReplyTv = Utils.findRequiredViewAsType(source, R.id.allreply_tv, "field 'allReplyTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reply_playercomment_rv_details, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_Like_rl, "field 'comment_like_click' and method 'OnViewClicked'");
    target.comment_like_click = Utils.castView(view, R.id.comment_Like_rl, "field 'comment_like_click'", RelativeLayout.class);
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.comment_like_radionbtn = Utils.findRequiredViewAsType(source, R.id.comment_like_rb, "field 'comment_like_radionbtn'", RadioButton.class);
    target.dianzanAccount = Utils.findRequiredViewAsType(source, R.id.commentLikeSize_tv, "field 'dianzanAccount'", TextView.class);
    // publish_reply_tv gets only a click listener and no field, so the activity reaches it only
    // through OnViewClicked.
    view = Utils.findRequiredView(source, R.id.publish_reply_tv, "method 'OnViewClicked'");
    view7f080399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on the UI thread after binding; a second call throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerCommentReplyPopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a second call hits the check above
    // even if clearing fails part way through.
    this.target = null;

    target.linearLayout = null;
    target.relativeLayout = null;
    target.simpleDraweeView = null;
    target.commentDetailsName = null;
    target.descriptionTv = null;
    target.replyTv = null;
    target.time = null;
    target.allReplyTv = null;
    target.recyclerView = null;
    target.comment_like_click = null;
    target.comment_like_radionbtn = null;
    target.dianzanAccount = null;

    // Removing the listeners releases their anonymous classes, which hold references to the
    // activity.
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f080373.setOnClickListener(null);
    view7f080373 = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
  }
}
