/*
 * Connects FeedbackActivity's annotated fields to views in its layout and routes clicks on the
 * three category buttons, the send button and the back icon to onViewClicked. unbind later
 * detaches these links.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the clickable views so that unbind can remove their listeners.
   */
  private View functionRbClick;
  private View natureRbClick;
  private View messageRbClick;
  private View feedbacksendClick;
  private View ivBackClick;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the view is absent or of another type,
    // so layout and field names must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.functionRb, "field 'functionRb' and method 'onViewClicked'");
    target.functionRb = Utils.castView(view, R.id.functionRb, "field 'functionRb'", RadioButton.class);
    functionRbClick = view;
    // The debouncing listener ignores a click that arrives before an earlier click has finished
    // being handled, and each click is passed to the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.natureRb, "field 'natureRb' and method 'onViewClicked'");
    target.natureRb = Utils.castView(view, R.id.natureRb, "field 'natureRb'", RadioButton.class);
    natureRbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageRb, "field 'messageRb' and method 'onViewClicked'");
    target.messageRb = Utils.castView(view, R.id.messageRb, "field 'messageRb'", RadioButton.class);
    messageRbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackbackEt = Utils.findRequiredViewAsType(source, R.id.feedbackback_et, "field 'feedbackbackEt'", EditText.class);
    target.feedbackbackEttv = Utils.findRequiredViewAsType(source, R.id.feedbackback_ettv, "field 'feedbackbackEttv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedbacksend, "field 'feedbacksend' and method 'onViewClicked'");
    target.feedbacksend = Utils.castView(view, R.id.feedbacksend, "field 'feedbacksend'", Button.class);
    feedbacksendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.feedbackcount, "field 'countTv'", TextView.class);
    target.mAddImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.flatscreen_addimage_recycleview, "field 'mAddImageRecyclerView'", RecyclerView.class);
    // The back icon gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. Then the view fields are nulled and the
   * listeners detached, so the activity no longer holds these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.functionRb = null;
    target.natureRb = null;
    target.messageRb = null;
    target.feedbackbackEt = null;
    target.feedbackbackEttv = null;
    target.feedbacksend = null;
    target.countTv = null;
    target.mAddImageRecyclerView = null;

    functionRbClick.setOnClickListener(null);
    functionRbClick = null;
    natureRbClick.setOnClickListener(null);
    natureRbClick = null;
    messageRbClick.setOnClickListener(null);
    messageRbClick = null;
    feedbacksendClick.setOnClickListener(null);
    feedbacksendClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
