/*
 * Connects Forget2Activity to its layout: it looks up twelve views by id, stores them in the
 * activity's fields, and attaches a click listener to seven of them that forwards to
 * onViewClicked. References to the clicked views are kept so unbind can detach their listeners.
 * unbind also clears every bound field and the target, and a second call throws.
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

public class Forget2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private Forget2Activity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View forget2ImgFinishView;
  private View forget2EtAuthView;
  private View forget2EtphoneCleanView;
  private View forget2SendView;
  private View forget2EtMimaView;
  private View forget2EtpawdCleanView;
  private View forget2BtView;

  @UiThread
  public Forget2Activity_ViewBinding(Forget2Activity target) {
    // Binds against the activity's decor view, so the ids are searched in the whole window content
    // and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget2Activity_ViewBinding(final Forget2Activity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found first with a message naming both the field
    // and the method, then cast to the field's type.
    View view;
    // findRequiredView throws when the id is not in the layout, so a missing view fails at bind
    // time instead of later.
    view = Utils.findRequiredView(source, R.id.forget2_img_finish, "field 'forget2ImgFinish' and method 'onViewClicked'");
    target.forget2ImgFinish = Utils.castView(view, R.id.forget2_img_finish, "field 'forget2ImgFinish'", ImageView.class);
    forget2ImgFinishView = view;
    // The debouncing listener drops rapid repeat clicks and passes the view through, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept in a local
    // field.
    target.forget2Title = Utils.findRequiredViewAsType(source, R.id.forget2_title, "field 'forget2Title'", TextView.class);
    target.forget2Hint = Utils.findRequiredViewAsType(source, R.id.forget2_hint, "field 'forget2Hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget2_et_auth, "field 'forget2EtAuth' and method 'onViewClicked'");
    target.forget2EtAuth = Utils.castView(view, R.id.forget2_et_auth, "field 'forget2EtAuth'", EditText.class);
    forget2EtAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget2_etphone_clean, "field 'forget2EtphoneClean' and method 'onViewClicked'");
    target.forget2EtphoneClean = Utils.castView(view, R.id.forget2_etphone_clean, "field 'forget2EtphoneClean'", ImageView.class);
    forget2EtphoneCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget2_send, "field 'forget2Send' and method 'onViewClicked'");
    target.forget2Send = Utils.castView(view, R.id.forget2_send, "field 'forget2Send'", TextView.class);
    forget2SendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forget2EtRl = Utils.findRequiredViewAsType(source, R.id.forget2_et_rl, "field 'forget2EtRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forget2_et_mima, "field 'forget2EtMima' and method 'onViewClicked'");
    target.forget2EtMima = Utils.castView(view, R.id.forget2_et_mima, "field 'forget2EtMima'", EditText.class);
    forget2EtMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget2_etpawd_clean, "field 'forget2EtpawdClean' and method 'onViewClicked'");
    target.forget2EtpawdClean = Utils.castView(view, R.id.forget2_etpawd_clean, "field 'forget2EtpawdClean'", ImageView.class);
    forget2EtpawdCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forget2Hint2 = Utils.findRequiredViewAsType(source, R.id.forget2_hint2, "field 'forget2Hint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget2_bt, "field 'forget2Bt' and method 'onViewClicked'");
    target.forget2Bt = Utils.castView(view, R.id.forget2_bt, "field 'forget2Bt'", Button.class);
    forget2BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle has no bound click; the activity sets its own checked-change listener after
    // binding.
    target.forget2EtMimaHide = Utils.findRequiredViewAsType(source, R.id.forget2_et_mima_hide, "field 'forget2EtMimaHide'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Forget2Activity target = this.target;
    // target is set to null just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the released views.
    target.forget2ImgFinish = null;
    target.forget2Title = null;
    target.forget2Hint = null;
    target.forget2EtAuth = null;
    target.forget2EtphoneClean = null;
    target.forget2Send = null;
    target.forget2EtRl = null;
    target.forget2EtMima = null;
    target.forget2EtpawdClean = null;
    target.forget2Hint2 = null;
    target.forget2Bt = null;
    target.forget2EtMimaHide = null;

    // Each listener is detached before its reference is dropped; after this, clicks on these views
    // no longer reach the activity.
    forget2ImgFinishView.setOnClickListener(null);
    forget2ImgFinishView = null;
    forget2EtAuthView.setOnClickListener(null);
    forget2EtAuthView = null;
    forget2EtphoneCleanView.setOnClickListener(null);
    forget2EtphoneCleanView = null;
    forget2SendView.setOnClickListener(null);
    forget2SendView = null;
    forget2EtMimaView.setOnClickListener(null);
    forget2EtMimaView = null;
    forget2EtpawdCleanView.setOnClickListener(null);
    forget2EtpawdCleanView = null;
    forget2BtView.setOnClickListener(null);
    forget2BtView = null;
  }
}
