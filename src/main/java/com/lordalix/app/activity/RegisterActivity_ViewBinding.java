/*
 * Connects RegisterActivity's back icon, number field and send button to its fields, and forwards
 * clicks on the icon and the button to onViewClicked. The number field is stored but gets no
 * listener. unbind may run only once; it nulls the three activity fields and removes both
 * listeners.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds RegisterActivity's three views by id and routes the back and send clicks to
 * onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can take their click listeners off again.
   */
  private View registerImgFinishView;
  private View registerBtView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks ids up in the decor view, so the call must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget class under it fails here and in castView, with the field
    // name in the message.
    view = Utils.findRequiredView(source, R.id.register_img_finish, "field 'registerImgFinish' and method 'onViewClicked'");
    target.registerImgFinish = Utils.castView(view, R.id.register_img_finish, "field 'registerImgFinish'", ImageView.class);
    registerImgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number field is stored only. Its text is read in onViewClicked when the send button is
    // clicked.
    target.registerEt = Utils.findRequiredViewAsType(source, R.id.register_et, "field 'registerEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'registerBt' and method 'onViewClicked'");
    target.registerBt = Utils.castView(view, R.id.register_bt, "field 'registerBt'", Button.class);
    registerBtView = view;
    // The debouncing listener passes one of several fast taps through, so a double tap on send
    // calls onViewClicked once.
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerImgFinish = null;
    target.registerEt = null;
    target.registerBt = null;

    // Both listeners capture target; removing them stops late clicks from reaching an unbound
    // activity.
    registerImgFinishView.setOnClickListener(null);
    registerImgFinishView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
  }
}
