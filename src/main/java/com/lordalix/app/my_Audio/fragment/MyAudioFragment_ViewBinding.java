/*
 * Binds the views of MyAudioFragment's layout into the fragment's fields and sends clicks on four
 * of them to the fragment's single onViewClicked handler. The constructor looks up each id in the
 * source view, casts it to the field's type and attaches a listener. unbind later reverses this.
 * The binding keeps the target and the four clickable views so that unbind can clear both, and it
 * can be unbound only once.
 */
package com.lordalix.app.my_Audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class MyAudioFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MyAudioFragment target;

  /**
   * Only the clickable views are kept, because unbind must detach their listeners. audioRl and
   * audioRv get no listener, so they need no reference.
   */
  private View audioAllView;
  private View audioTvView;
  private View audioTv2View;
  private View audioCbView;

  @UiThread
  public MyAudioFragment_ViewBinding(final MyAudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description if the layout lacks the
    // id, so a layout change shows up here instead of as a later null field.
    view = Utils.findRequiredView(source, R.id.audioAll, "field 'audioAll' and method 'onViewClicked'");
    target.audioAll = Utils.castView(view, R.id.audioAll, "field 'audioAll'", ImageView.class);
    audioAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once. The fragment tells the four sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioTv, "field 'audioTv' and method 'onViewClicked'");
    target.audioTv = Utils.castView(view, R.id.audioTv, "field 'audioTv'", TextView.class);
    audioTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioTv2, "field 'audioTv2' and method 'onViewClicked'");
    target.audioTv2 = Utils.castView(view, R.id.audioTv2, "field 'audioTv2'", TextView.class);
    audioTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioCb, "field 'audioCb' and method 'onViewClicked'");
    target.audioCb = Utils.castView(view, R.id.audioCb, "field 'audioCb'", CheckBox.class);
    audioCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioRl = Utils.findRequiredViewAsType(source, R.id.audioRl, "field 'audioRl'", RelativeLayout.class);
    target.audioRv = Utils.findRequiredViewAsType(source, R.id.audioRv, "field 'audioRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioFragment target = this.target;
    // A second call throws instead of quietly succeeding, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioAll = null;
    target.audioTv = null;
    target.audioTv2 = null;
    target.audioCb = null;
    target.audioRl = null;
    target.audioRv = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    audioAllView.setOnClickListener(null);
    audioAllView = null;
    audioTvView.setOnClickListener(null);
    audioTvView = null;
    audioTv2View.setOnClickListener(null);
    audioTv2View = null;
    audioCbView.setOnClickListener(null);
    audioCbView = null;
  }
}
