/*
 * Connects MyAudioEditActivity's @BindView fields to views in its layout and routes clicks on four
 * views to onViewClicked. The constructor finds each required view, casts it to its field's type
 * and attaches a DebouncingOnClickListener. unbind reverses this by nulling the fields and
 * removing the listeners. The activity keeps this Unbinder and calls unbind in onDestroy.
 */
package com.lordalix.app.my_Audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyAudioEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the already-cleared flag.
   */
  private MyAudioEditActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297532;

  private View view2131296752;

  private View view2131297329;

  private View view2131296431;

  @UiThread
  public MyAudioEditActivity_ViewBinding(MyAudioEditActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAudioEditActivity_ViewBinding(final MyAudioEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicBg = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg, "field 'ivPicBg'", SimpleDraweeView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.ivSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'ivSelectPic'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
    target.rgReleaseType = Utils.findRequiredViewAsType(source, R.id.rg_select_type, "field 'rgReleaseType'", RadioGroup.class);
    // tv_add_to_album is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_add_to_album, "field 'tvAddToAlbum' and method 'onViewClicked'");
    target.tvAddToAlbum = Utils.castView(view, R.id.tv_add_to_album, "field 'tvAddToAlbum'", TextView.class);
    view2131297532 = view;
    // Filters out repeat clicks arriving in quick succession before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_pic, "method 'onViewClicked'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296431 = view;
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
    MyAudioEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPicBg = null;
    target.ivPic = null;
    target.ivSelectPic = null;
    target.etTitle = null;
    target.tvTitleLength = null;
    target.rgReleaseType = null;
    target.tvAddToAlbum = null;

    // Removing the listeners drops the activity reference that each anonymous listener holds.
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
