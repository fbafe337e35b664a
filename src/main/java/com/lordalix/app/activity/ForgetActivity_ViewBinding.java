/*
 * Connects ForgetActivity to its layout: it finds three views by id, stores them in the activity,
 * and gives each a debouncing click listener that forwards to onViewClicked. unbind clears the
 * fields and listeners and throws if called a second time.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View forgetImgFinishView;
  private View forgetBtView;
  private View forgetEtView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the decor view as root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.forget_img_finish, "field 'forgetImgFinish' and method 'onViewClicked'");
    target.forgetImgFinish = Utils.castView(view, R.id.forget_img_finish, "field 'forgetImgFinish'", ImageView.class);
    forgetImgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_bt, "field 'forgetBt' and method 'onViewClicked'");
    target.forgetBt = Utils.castView(view, R.id.forget_bt, "field 'forgetBt'", Button.class);
    forgetBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_et, "field 'forgetEt' and method 'onViewClicked'");
    target.forgetEt = Utils.castView(view, R.id.forget_et, "field 'forgetEt'", EditText.class);
    forgetEtView = view;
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
    ForgetActivity target = this.target;
    // target is nulled just below, so this guard makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetImgFinish = null;
    target.forgetBt = null;
    target.forgetEt = null;

    // Removing the listeners stops clicks from reaching a released activity.
    forgetImgFinishView.setOnClickListener(null);
    forgetImgFinishView = null;
    forgetBtView.setOnClickListener(null);
    forgetBtView = null;
    forgetEtView.setOnClickListener(null);
    forgetEtView = null;
  }
}
