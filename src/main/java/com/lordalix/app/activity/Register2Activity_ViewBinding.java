/*
 * Wires Register2Activity's layout to its fields through ButterKnife's helper calls, and later
 * undoes that wiring. The two-argument constructor looks up each id under the given root, casts
 * the view to the field's type and stores it on the activity. Eight of the views also get a
 * debouncing click listener that forwards to onViewClicked, and those eight are kept in fields
 * here so that unbind can detach them. unbind may run only once, after construction, and it leaves
 * every bound field on the activity null.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds Register2Activity's views by id and routes the clicks of the code, password and button
 * views to onViewClicked.
 */
public class Register2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private Register2Activity target;

  /**
   * Views that were given a click listener. They are stored only so unbind can remove the listener
   * again, and they are assigned in the constructor's order, not in this declaration order.
   */
  private View register2EtAuthView;
  private View register2EtMimaView;
  private View register2ImgFinishView;
  private View register2EtpawdCleanView;
  private View register2EtphoneCleanView;
  private View register2SendView;
  private View register2BtView;
  private View register2ProtocolView;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's view
    // tree after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string names the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.register2_img_finish, "field 'register2ImgFinish' and method 'onViewClicked'");
    // castView checks the widget class. If the layout puts a different widget type under this id,
    // binding fails here.
    target.register2ImgFinish = Utils.castView(view, R.id.register2_img_finish, "field 'register2ImgFinish'", ImageView.class);
    register2ImgFinishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight bound views share this single handler, so onViewClicked has to tell them apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that have no click method are looked up and cast in one call and keep no reference
    // here.
    target.register2Title = Utils.findRequiredViewAsType(source, R.id.register2_title, "field 'register2Title'", TextView.class);
    target.register2Hint = Utils.findRequiredViewAsType(source, R.id.register2_hint, "field 'register2Hint'", TextView.class);
    // The code field and the password field both take click listeners too, so a tap on either
    // field reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.register2_et_auth, "field 'register2EtAuth' and method 'onViewClicked'");
    target.register2EtAuth = Utils.castView(view, R.id.register2_et_auth, "field 'register2EtAuth'", EditText.class);
    register2EtAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register2_etphone_clean, "field 'register2EtphoneClean' and method 'onViewClicked'");
    target.register2EtphoneClean = Utils.castView(view, R.id.register2_etphone_clean, "field 'register2EtphoneClean'", ImageView.class);
    register2EtphoneCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register2Hint2 = Utils.findRequiredViewAsType(source, R.id.register2_hint2, "field 'register2Hint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register2_et_mima, "field 'register2EtMima' and method 'onViewClicked'");
    target.register2EtMima = Utils.castView(view, R.id.register2_et_mima, "field 'register2EtMima'", EditText.class);
    register2EtMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle is bound as a field only. Any listener for its checked state must be set by the
    // activity itself.
    target.registerEtMimaHide = Utils.findRequiredViewAsType(source, R.id.register_et_mima_hide, "field 'registerEtMimaHide'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.register2_etpawd_clean, "field 'register2EtpawdClean' and method 'onViewClicked'");
    target.register2EtpawdClean = Utils.castView(view, R.id.register2_etpawd_clean, "field 'register2EtpawdClean'", ImageView.class);
    register2EtpawdCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register2EtRl = Utils.findRequiredViewAsType(source, R.id.register2_et_rl, "field 'register2EtRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.register2_bt, "field 'register2Bt' and method 'onViewClicked'");
    target.register2Bt = Utils.castView(view, R.id.register2_bt, "field 'register2Bt'", Button.class);
    register2BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register2Tv = Utils.findRequiredViewAsType(source, R.id.register2_tv, "field 'register2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register2_protocol, "field 'register2Protocol' and method 'onViewClicked'");
    target.register2Protocol = Utils.castView(view, R.id.register2_protocol, "field 'register2Protocol'", TextView.class);
    register2ProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener view. From here on, all fourteen activity fields are non-null.
    view = Utils.findRequiredView(source, R.id.register2_send, "field 'register2Send' and method 'onViewClicked'");
    target.register2Send = Utils.castView(view, R.id.register2_send, "field 'register2Send'", TextView.class);
    register2SendView = view;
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
    Register2Activity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its hold on the view tree, even if the activity
    // object itself is kept alive.
    target.register2ImgFinish = null;
    target.register2Title = null;
    target.register2Hint = null;
    target.register2EtAuth = null;
    target.register2EtphoneClean = null;
    target.register2Hint2 = null;
    target.register2EtMima = null;
    target.registerEtMimaHide = null;
    target.register2EtpawdClean = null;
    target.register2EtRl = null;
    target.register2Bt = null;
    target.register2Tv = null;
    target.register2Protocol = null;
    target.register2Send = null;

    // Each anonymous listener captures target, so removing the listener keeps a surviving view
    // from calling onViewClicked on an activity that is already unbound.
    register2EtAuthView.setOnClickListener(null);
    register2EtAuthView = null;
    register2EtMimaView.setOnClickListener(null);
    register2EtMimaView = null;
    register2ImgFinishView.setOnClickListener(null);
    register2ImgFinishView = null;
    register2EtpawdCleanView.setOnClickListener(null);
    register2EtpawdCleanView = null;
    register2EtphoneCleanView.setOnClickListener(null);
    register2EtphoneCleanView = null;
    register2SendView.setOnClickListener(null);
    register2SendView = null;
    register2BtView.setOnClickListener(null);
    register2BtView = null;
    register2ProtocolView.setOnClickListener(null);
    register2ProtocolView = null;
  }
}
