/*
 * Binds MyAlbumMessageActivity's annotated fields and clicks: the constructor finds each required
 * view by id under the source view, casts it, stores it in the activity, and for five ids attaches
 * a listener that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.lordalix.app.my_Audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.ruffian.library.widget.RImageView;

/**
 * Instance is the Unbinder the activity receives from ButterKnife.bind and calls in onDestroy.
 */
public class MyAlbumMessageActivity_ViewBinding implements Unbinder {
  private MyAlbumMessageActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners.
   */
  private View ivMenuView;

  private View myalbummessageAllView;

  private View myalbummessageTvView;

  private View llMyalbumDetailsView;

  private View ivBackView;

  @UiThread
  public MyAlbumMessageActivity_ViewBinding(MyAlbumMessageActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumMessageActivity_ViewBinding(final MyAlbumMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // Debouncing listener filters rapid repeat taps before forwarding to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myalbummessageSd = Utils.findRequiredViewAsType(source, R.id.myalbummessage_Sd, "field 'myalbummessageSd'", RImageView.class);
    target.myalbummessageName = Utils.findRequiredViewAsType(source, R.id.myalbummessage_Name, "field 'myalbummessageName'", TextView.class);
    target.myaudioalbumname = Utils.findRequiredViewAsType(source, R.id.myalbummessage_othername, "field 'myaudioalbumname'", TextView.class);
    target.myalbummessageMessage = Utils.findRequiredViewAsType(source, R.id.myalbummessage_Message, "field 'myalbummessageMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myalbummessage_All, "field 'myalbummessageAll' and method 'onViewClicked'");
    target.myalbummessageAll = Utils.castView(view, R.id.myalbummessage_All, "field 'myalbummessageAll'", ImageView.class);
    myalbummessageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myalbummessage_Tv, "field 'myalbummessageTv' and method 'onViewClicked'");
    target.myalbummessageTv = Utils.castView(view, R.id.myalbummessage_Tv, "field 'myalbummessageTv'", TextView.class);
    myalbummessageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myalbummessageTv2 = Utils.findRequiredViewAsType(source, R.id.myalbummessage_Tv2, "field 'myalbummessageTv2'", TextView.class);
    target.myalbummessageCb = Utils.findRequiredViewAsType(source, R.id.myalbummessage_Cb, "field 'myalbummessageCb'", CheckBox.class);
    target.myalbumRv = Utils.findRequiredViewAsType(source, R.id.myalbumRv, "field 'myalbumRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_myalbum_details, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.ll_myalbum_details, "field 'linearLayout'", LinearLayout.class);
    llMyalbumDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a click listener, so it is not cleared with the fields
    // below.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    MyAlbumMessageActivity target = this.target;
    // A second unbind throws instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.myalbummessageSd = null;
    target.myalbummessageName = null;
    target.myaudioalbumname = null;
    target.myalbummessageMessage = null;
    target.myalbummessageAll = null;
    target.myalbummessageTv = null;
    target.myalbummessageTv2 = null;
    target.myalbummessageCb = null;
    target.myalbumRv = null;
    target.linearLayout = null;

    // Detaching listeners stops the views from holding the activity through the forwarding
    // listener.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    myalbummessageAllView.setOnClickListener(null);
    myalbummessageAllView = null;
    myalbummessageTvView.setOnClickListener(null);
    myalbummessageTvView = null;
    llMyalbumDetailsView.setOnClickListener(null);
    llMyalbumDetailsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
