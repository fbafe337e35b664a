/*
 * Binds the views of a WeChatBind2Activity to its fields and routes clicks on six of them to the
 * activity's onViewClicked. The constructor finds each view by id under a root view, casts it to
 * the field's type and, for clickable views, also keeps the view in a private field. unbind later
 * uses those fields to remove each listener and nulls every bound field on the activity. unbind
 * works once only; a second call throws.
 */
package com.lordalix.app.login.WeChatBindActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class WeChatBind2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null marks that the bindings were
   * already cleared.
   */
  private WeChatBind2Activity target;

  /**
   * These six views each received a click listener and are kept only so unbind can detach it.
   */
  private View weChat2FanhuiView;
  private View weChat2SendView;
  private View weChat2SendBtView;
  private View weChat2ProtocolView;
  private View weChat2CleanView;
  private View weChat2EtpawdCleanView;
  /**
   * Uses the window's decor view as the root, so each id is searched across the activity's whole
   * layout.
   */
  @UiThread
  public WeChatBind2Activity_ViewBinding(WeChatBind2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the Utils call throw, with the quoted text
   * naming the field or method in the message.
   */
  @UiThread
  public WeChatBind2Activity_ViewBinding(final WeChatBind2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.we_chat2_fanhui, "field 'weChat2Fanhui' and method 'onViewClicked'");
    target.weChat2Fanhui = Utils.castView(view, R.id.we_chat2_fanhui, "field 'weChat2Fanhui'", ImageView.class);
    weChat2FanhuiView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too close together, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and need no stored view.
    target.weChat2Tv = Utils.findRequiredViewAsType(source, R.id.we_chat2_tv, "field 'weChat2Tv'", TextView.class);
    target.weChat2Et = Utils.findRequiredViewAsType(source, R.id.we_chat2_et, "field 'weChat2Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.we_chat2_send, "field 'weChat2Send' and method 'onViewClicked'");
    target.weChat2Send = Utils.castView(view, R.id.we_chat2_send, "field 'weChat2Send'", TextView.class);
    weChat2SendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat2_send_bt, "field 'weChat2SendBt' and method 'onViewClicked'");
    target.weChat2SendBt = Utils.castView(view, R.id.we_chat2_send_bt, "field 'weChat2SendBt'", Button.class);
    weChat2SendBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat2_protocol, "field 'weChat2Protocol' and method 'onViewClicked'");
    target.weChat2Protocol = Utils.castView(view, R.id.we_chat2_protocol, "field 'weChat2Protocol'", TextView.class);
    weChat2ProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat2_clean, "field 'weChat2Clean' and method 'onViewClicked'");
    target.weChat2Clean = Utils.castView(view, R.id.we_chat2_clean, "field 'weChat2Clean'", ImageView.class);
    weChat2CleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weChat2EtMima = Utils.findRequiredViewAsType(source, R.id.we_chat2_et_mima, "field 'weChat2EtMima'", EditText.class);
    view = Utils.findRequiredView(source, R.id.we_chat2_etpawd_clean, "field 'weChat2EtpawdClean' and method 'onViewClicked'");
    target.weChat2EtpawdClean = Utils.castView(view, R.id.we_chat2_etpawd_clean, "field 'weChat2EtpawdClean'", ImageView.class);
    weChat2EtpawdCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webindEtMimaHide = Utils.findRequiredViewAsType(source, R.id.webind_et_mima_hide, "field 'webindEtMimaHide'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatBind2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so any second call stops at the check
    // above instead of reaching the view fields already set to null.
    this.target = null;

    target.weChat2Fanhui = null;
    target.weChat2Tv = null;
    target.weChat2Et = null;
    target.weChat2Send = null;
    target.weChat2SendBt = null;
    target.weChat2Protocol = null;
    target.weChat2Clean = null;
    target.weChat2EtMima = null;
    target.weChat2EtpawdClean = null;
    target.webindEtMimaHide = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to target.
    weChat2FanhuiView.setOnClickListener(null);
    weChat2FanhuiView = null;
    weChat2SendView.setOnClickListener(null);
    weChat2SendView = null;
    weChat2SendBtView.setOnClickListener(null);
    weChat2SendBtView = null;
    weChat2ProtocolView.setOnClickListener(null);
    weChat2ProtocolView = null;
    weChat2CleanView.setOnClickListener(null);
    weChat2CleanView = null;
    weChat2EtpawdCleanView.setOnClickListener(null);
    weChat2EtpawdCleanView = null;
  }
}
