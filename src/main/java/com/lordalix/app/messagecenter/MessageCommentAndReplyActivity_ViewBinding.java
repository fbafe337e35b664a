/*
 * Connects MessageCommentAndReplyActivity to its layout: it fills the four view fields and sends
 * clicks on the back image to onViewClicked. unbind reverses this. The click view is kept in a
 * field so that unbind can remove its listener.
 */
package com.lordalix.app.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageCommentAndReplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MessageCommentAndReplyActivity target;

  private View view2131296752;

  /**
   * Uses the window's decor view as the lookup root, so it works only after setContentView has
   * installed the layout.
   */
  @UiThread
  public MessageCommentAndReplyActivity_ViewBinding(MessageCommentAndReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCommentAndReplyActivity_ViewBinding(final MessageCommentAndReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately if the id is missing or has the wrong type, naming
    // the field in the message.
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.meorder_magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.meorder_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view2131296752 = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentAndReplyActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicindicator = null;
    target.viewPager = null;
    target.back = null;
    target.title = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
