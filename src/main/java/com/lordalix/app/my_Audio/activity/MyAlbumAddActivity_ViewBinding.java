/*
 * Wires MyAlbumAddActivity's views to its fields by id and routes clicks on the back button, cover
 * image, cover container and save button to onViewClicked through debouncing listeners. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.lordalix.app.my_Audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyAlbumAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MyAlbumAddActivity target;

  /**
   * Back view, held so unbind can remove its listener.
   */
  private View view2131296956;

  /**
   * Cover image view, held so unbind can remove its listener.
   */
  private View view2131296957;

  /**
   * Cover container view, held so unbind can remove its listener.
   */
  private View view2131296959;

  /**
   * Save button, held so unbind can remove its listener.
   */
  private View view2131296955;

  @UiThread
  public MyAlbumAddActivity_ViewBinding(MyAlbumAddActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumAddActivity_ViewBinding(final MyAlbumAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, quoting the description in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.myalbumaddback, "field 'myalbumaddback' and method 'onViewClicked'");
    target.myalbumaddback = Utils.castView(view, R.id.myalbumaddback, "field 'myalbumaddback'", RelativeLayout.class);
    view2131296956 = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked, which tells the four
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myalbumaddreplace, "field 'myalbumaddreplace' and method 'onViewClicked'");
    target.myalbumaddreplace = Utils.castView(view, R.id.myalbumaddreplace, "field 'myalbumaddreplace'", SimpleDraweeView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myalbumaddreplacerl, "field 'myalbumaddreplacerl' and method 'onViewClicked'");
    target.myalbumaddreplacerl = Utils.castView(view, R.id.myalbumaddreplacerl, "field 'myalbumaddreplacerl'", RelativeLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step.
    target.myalbumaddEt = Utils.findRequiredViewAsType(source, R.id.myalbumadd_et, "field 'myalbumaddEt'", EditText.class);
    target.myalbumaddEttv = Utils.findRequiredViewAsType(source, R.id.myalbumadd_ettv, "field 'myalbumaddEttv'", TextView.class);
    target.myalbumaddEt2 = Utils.findRequiredViewAsType(source, R.id.myalbumadd_et2, "field 'myalbumaddEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myalbumadd_save, "field 'myalbumaddSave' and method 'onViewClicked'");
    target.myalbumaddSave = Utils.castView(view, R.id.myalbumadd_save, "field 'myalbumaddSave'", Button.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myalbumaddreplaceimg = Utils.findRequiredViewAsType(source, R.id.myalbumaddreplaceimg, "field 'myalbumaddreplaceimg'", ImageView.class);
    target.myalbumaddRl2 = Utils.findRequiredViewAsType(source, R.id.myalbumadd_rl2, "field 'myalbumaddRl2'", RelativeLayout.class);
    target.myalbumaddRl = Utils.findRequiredViewAsType(source, R.id.myalbumadd_rl, "field 'myalbumaddRl'", RelativeLayout.class);
    target.myalbumaddEttv2 = Utils.findRequiredViewAsType(source, R.id.myalbumadd_ettv2, "field 'myalbumaddEttv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumAddActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myalbumaddback = null;
    target.myalbumaddreplace = null;
    target.myalbumaddreplacerl = null;
    target.myalbumaddEt = null;
    target.myalbumaddEttv = null;
    target.myalbumaddEt2 = null;
    target.myalbumaddSave = null;
    target.myalbumaddreplaceimg = null;
    target.myalbumaddRl2 = null;
    target.myalbumaddRl = null;
    target.myalbumaddEttv2 = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
