/*
 * Connects FreedomTranscribeActivity's annotated fields and click handler to views in a layout.
 * The constructor looks up each required view by id, casts it into the target's field, and on
 * seven views installs a DebouncingOnClickListener that forwards to onViewClicked. Those seven
 * views are also kept in private fields so unbind can detach their listeners; unbind clears the
 * target's fields and these references, and a second call throws.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class FreedomTranscribeActivity_ViewBinding implements Unbinder {
  private FreedomTranscribeActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, kept only so unbind
   * can remove it.
   */
  private View view2131296760;

  private View view2131296658;

  private View view2131296661;

  private View view2131296670;

  private View view2131296668;

  private View view2131296666;

  private View view2131296752;

  @UiThread
  public FreedomTranscribeActivity_ViewBinding(FreedomTranscribeActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreedomTranscribeActivity_ViewBinding(final FreedomTranscribeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is absent, so every bound
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view2131296760 = view;
    // All listeners forward to the same onViewClicked, which branches on the clicked view's id;
    // the debouncing listener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding only need their field set, so no reference is kept for them.
    target.scoreName = Utils.findRequiredViewAsType(source, R.id.scoreName, "field 'scoreName'", TextView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.freedomRl4, "field 'rlVolume'", RelativeLayout.class);
    target.yluoSeekBar = Utils.findRequiredViewAsType(source, R.id.textBar, "field 'yluoSeekBar'", SeekBar.class);
    target.freedomNum = Utils.findRequiredViewAsType(source, R.id.freedomNum, "field 'freedomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freedomAudition, "field 'freedomAudition' and method 'onViewClicked'");
    target.freedomAudition = Utils.castView(view, R.id.freedomAudition, "field 'freedomAudition'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedomRetake, "field 'freedomRetake' and method 'onViewClicked'");
    target.freedomRetake = Utils.castView(view, R.id.freedomRetake, "field 'freedomRetake'", ImageView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedomTranscribe, "field 'freedomTranscribe' and method 'onViewClicked'");
    target.freedomTranscribe = Utils.castView(view, R.id.freedomTranscribe, "field 'freedomTranscribe'", ImageView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedomScore, "field 'freedomScore' and method 'onViewClicked'");
    target.freedomScore = Utils.castView(view, R.id.freedomScore, "field 'freedomScore'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedomSave, "field 'freedomSave' and method 'onViewClicked'");
    target.freedomSave = Utils.castView(view, R.id.freedomSave, "field 'freedomSave'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.freedomTranscribeTv, "field 'tvRecordTime'", TextView.class);
    // The back button has no field on the target, only the click binding, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296752 = view;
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
    FreedomTranscribeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later call sees the already-cleared state.
    this.target = null;

    target.ivMenu = null;
    target.scoreName = null;
    target.rlVolume = null;
    target.yluoSeekBar = null;
    target.freedomNum = null;
    target.freedomAudition = null;
    target.freedomRetake = null;
    target.freedomTranscribe = null;
    target.freedomScore = null;
    target.freedomSave = null;
    target.tvRecordTime = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
