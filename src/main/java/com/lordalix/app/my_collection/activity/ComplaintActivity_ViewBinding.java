/*
 * Binds the views of ComplaintActivity's layout to its fields, then releases them again. The
 * constructor finds each view by resource id under source, casts it to the field's type and stores
 * it on target. The back and send views and the six radio buttons also get a debounced click
 * listener that forwards to target.onViewClicked, and these eight views are kept in this object's
 * own fields. unbind must follow construction and run once: it nulls every target field, detaches
 * the eight listeners and drops the saved views.
 */
package com.lordalix.app.my_collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ComplaintActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the seven view fields below serve
   * the same purpose.
   */
  private View viewOtherComplaintBack;

  private View viewOtherComplaintSend;

  private View viewComplaintMessageRb1;

  private View viewComplaintMessageRb2;

  private View viewComplaintMessageRb3;

  private View viewComplaintMessageRb4;

  private View viewComplaintMessageRb5;

  private View viewComplaintMessageRb6;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Searches from the window's decor view, so the layout must already be set with
    // setContentView, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent, and castView throws if
    // the view is not an ImageView, so a layout change that drops or retypes a view fails here, at
    // bind time, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.other_complaint_back, "field 'otherComplaintBack' and method 'onViewClicked'");
    target.otherComplaintBack = Utils.castView(view, R.id.other_complaint_back, "field 'otherComplaintBack'", ImageView.class);
    // The raw view is saved so unbind can later clear the listener attached to it.
    viewOtherComplaintBack = view;
    // DebouncingOnClickListener drops a click that comes in before the previous one has been let
    // through, so a quick double tap on back or send gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners pass the clicked view to the same target.onViewClicked, which must
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views without a listener, so no raw
    // reference to them is kept.
    target.otherComplaintTitle = Utils.findRequiredViewAsType(source, R.id.other_complaint_title, "field 'otherComplaintTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_complaint_send, "field 'otherComplaintSend' and method 'onViewClicked'");
    target.otherComplaintSend = Utils.castView(view, R.id.other_complaint_send, "field 'otherComplaintSend'", TextView.class);
    viewOtherComplaintSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.otherComplaintRl = Utils.findRequiredViewAsType(source, R.id.other_complaint_rl, "field 'otherComplaintRl'", RelativeLayout.class);
    target.complaintMessage1 = Utils.findRequiredViewAsType(source, R.id.complaint_message1, "field 'complaintMessage1'", TextView.class);
    // Each radio button follows the back-button pattern and is bound right after the
    // complaintMessage text view with the same number.
    view = Utils.findRequiredView(source, R.id.complaint_message_rb1, "field 'complaintMessageRb1' and method 'onViewClicked'");
    target.complaintMessageRb1 = Utils.castView(view, R.id.complaint_message_rb1, "field 'complaintMessageRb1'", RadioButton.class);
    viewComplaintMessageRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintMessage2 = Utils.findRequiredViewAsType(source, R.id.complaint_message2, "field 'complaintMessage2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_message_rb2, "field 'complaintMessageRb2' and method 'onViewClicked'");
    target.complaintMessageRb2 = Utils.castView(view, R.id.complaint_message_rb2, "field 'complaintMessageRb2'", RadioButton.class);
    viewComplaintMessageRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintMessage3 = Utils.findRequiredViewAsType(source, R.id.complaint_message3, "field 'complaintMessage3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_message_rb3, "field 'complaintMessageRb3' and method 'onViewClicked'");
    target.complaintMessageRb3 = Utils.castView(view, R.id.complaint_message_rb3, "field 'complaintMessageRb3'", RadioButton.class);
    viewComplaintMessageRb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintMessage4 = Utils.findRequiredViewAsType(source, R.id.complaint_message4, "field 'complaintMessage4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_message_rb4, "field 'complaintMessageRb4' and method 'onViewClicked'");
    target.complaintMessageRb4 = Utils.castView(view, R.id.complaint_message_rb4, "field 'complaintMessageRb4'", RadioButton.class);
    viewComplaintMessageRb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintMessage5 = Utils.findRequiredViewAsType(source, R.id.complaint_message5, "field 'complaintMessage5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_message_rb5, "field 'complaintMessageRb5' and method 'onViewClicked'");
    target.complaintMessageRb5 = Utils.castView(view, R.id.complaint_message_rb5, "field 'complaintMessageRb5'", RadioButton.class);
    viewComplaintMessageRb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintMessage6 = Utils.findRequiredViewAsType(source, R.id.complaint_message6, "field 'complaintMessage6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_message_rb6, "field 'complaintMessageRb6' and method 'onViewClicked'");
    target.complaintMessageRb6 = Utils.castView(view, R.id.complaint_message_rb6, "field 'complaintMessageRb6'", RadioButton.class);
    viewComplaintMessageRb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.complaintEt = Utils.findRequiredViewAsType(source, R.id.complaint_et, "field 'complaintEt'", EditText.class);
    target.complaintEttv = Utils.findRequiredViewAsType(source, R.id.complaint_ettv, "field 'complaintEttv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the activity's fields still be cleared after this.target has
    // been nulled.
    ComplaintActivity target = this.target;
    // A repeated unbind fails here, before it reaches the listener fields below, which would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.otherComplaintBack = null;
    target.otherComplaintTitle = null;
    target.otherComplaintSend = null;
    target.otherComplaintRl = null;
    target.complaintMessage1 = null;
    target.complaintMessageRb1 = null;
    target.complaintMessage2 = null;
    target.complaintMessageRb2 = null;
    target.complaintMessage3 = null;
    target.complaintMessageRb3 = null;
    target.complaintMessage4 = null;
    target.complaintMessageRb4 = null;
    target.complaintMessage5 = null;
    target.complaintMessageRb5 = null;
    target.complaintMessage6 = null;
    target.complaintMessageRb6 = null;
    target.complaintEt = null;
    target.complaintEttv = null;

    // Each listener is removed before its view is dropped, so a late click cannot reach the
    // activity through an anonymous listener that still captures target.
    viewOtherComplaintBack.setOnClickListener(null);
    viewOtherComplaintBack = null;
    viewOtherComplaintSend.setOnClickListener(null);
    viewOtherComplaintSend = null;
    viewComplaintMessageRb1.setOnClickListener(null);
    viewComplaintMessageRb1 = null;
    viewComplaintMessageRb2.setOnClickListener(null);
    viewComplaintMessageRb2 = null;
    viewComplaintMessageRb3.setOnClickListener(null);
    viewComplaintMessageRb3 = null;
    viewComplaintMessageRb4.setOnClickListener(null);
    viewComplaintMessageRb4 = null;
    viewComplaintMessageRb5.setOnClickListener(null);
    viewComplaintMessageRb5 = null;
    viewComplaintMessageRb6.setOnClickListener(null);
    viewComplaintMessageRb6 = null;
  }
}
