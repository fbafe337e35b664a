/*
 * Connects MyAlbumEditActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the save button and back icon to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind reverses the work: it clears the target's
 * fields and removes both click listeners, and a second call throws IllegalStateException.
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

public class MyAlbumEditActivity_ViewBinding implements Unbinder {
  private MyAlbumEditActivity target;

  private View saveView;
  private View backView;

  @UiThread
  public MyAlbumEditActivity_ViewBinding(MyAlbumEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumEditActivity_ViewBinding(final MyAlbumEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myalbumeditSdbak = Utils.findRequiredViewAsType(source, R.id.myalbumeditSdbak, "field 'myalbumeditSdbak'", SimpleDraweeView.class);
    target.myalbumeditreplace = Utils.findRequiredViewAsType(source, R.id.myalbumeditreplace, "field 'myalbumeditreplace'", SimpleDraweeView.class);
    target.myaudioreplaceimg = Utils.findRequiredViewAsType(source, R.id.myaudioreplaceimg, "field 'myaudioreplaceimg'", ImageView.class);
    target.myalbumeditreplacerl = Utils.findRequiredViewAsType(source, R.id.myalbumeditreplacerl, "field 'myalbumeditreplacerl'", RelativeLayout.class);
    target.myalbumeditEt = Utils.findRequiredViewAsType(source, R.id.myalbumedit_et, "field 'myalbumeditEt'", EditText.class);
    target.myalbumeditEttv = Utils.findRequiredViewAsType(source, R.id.myalbumedit_ettv, "field 'myalbumeditEttv'", TextView.class);
    target.myalbumeditEt2 = Utils.findRequiredViewAsType(source, R.id.myalbumedit_et2, "field 'myalbumeditEt2'", EditText.class);
    // The save view is looked up once, cast into the field and kept in saveView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.myalbumedit_save, "field 'myalbumeditSave' and method 'onViewClicked'");
    target.myalbumeditSave = Utils.castView(view, R.id.myalbumedit_save, "field 'myalbumeditSave'", Button.class);
    saveView = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myalbumeditRl2 = Utils.findRequiredViewAsType(source, R.id.myalbumedit_rl2, "field 'myalbumeditRl2'", RelativeLayout.class);
    target.myalbumeditEttv2 = Utils.findRequiredViewAsType(source, R.id.myalbumedit_ettv2, "field 'myalbumeditEttv2'", TextView.class);
    // The back icon has no field of its own and is kept only in backView so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    MyAlbumEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.myalbumeditSdbak = null;
    target.myalbumeditreplace = null;
    target.myaudioreplaceimg = null;
    target.myalbumeditreplacerl = null;
    target.myalbumeditEt = null;
    target.myalbumeditEttv = null;
    target.myalbumeditEt2 = null;
    target.myalbumeditSave = null;
    target.myalbumeditRl2 = null;
    target.myalbumeditEttv2 = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
