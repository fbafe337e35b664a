/*
 * Binds WeChatBindActivity's back image, phone field and send button by id. Clicks on the back
 * image and send button go to onViewClicked through debouncing listeners. unbind nulls the three
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.lordalix.app.login.WeChatBindActivity;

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

public class WeChatBindActivity_ViewBinding implements Unbinder {
  private WeChatBindActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View weChatFanhuiView;
  private View weChatSendView;


  /**
   * Searches the whole window's decor view for each id.
   */
  @UiThread
  public WeChatBindActivity_ViewBinding(WeChatBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatBindActivity_ViewBinding(final WeChatBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.we_chat_fanhui, "field 'weChatFanhui' and method 'onViewClicked'");
    target.weChatFanhui = Utils.castView(view, R.id.we_chat_fanhui, "field 'weChatFanhui'", ImageView.class);
    weChatFanhuiView = view;
    // Repeated taps arriving too close together are dropped, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field has no click handling, so it is found and cast in one call without storing
    // its view.
    target.weChatEt = Utils.findRequiredViewAsType(source, R.id.we_chat_et, "field 'weChatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.we_chat_send, "field 'weChatSend' and method 'onViewClicked'");
    target.weChatSend = Utils.castView(view, R.id.we_chat_send, "field 'weChatSend'", Button.class);
    weChatSendView = view;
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
    WeChatBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target doubles as the bound flag: nulling it first makes any later call fail at the check
    // above.
    this.target = null;

    target.weChatFanhui = null;
    target.weChatEt = null;
    target.weChatSend = null;

    weChatFanhuiView.setOnClickListener(null);
    weChatFanhuiView = null;
    weChatSendView.setOnClickListener(null);
    weChatSendView = null;
  }
}
