/*
 * Wires the views of TextTranscribeActivity's layout into the activity's fields and sends clicks
 * on nine of them to the activity's single onViewClicked(View) handler. The constructor finds each
 * view in the source tree and casts it to the field's declared type. It keeps each clickable view
 * in a private field so that unbind can later detach its listener. unbind may run once: it nulls
 * the activity's fields, clears the nine listeners, and throws if the target was already released.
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
import com.lordalix.app.widget.MyWebView;

public class TextTranscribeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TextTranscribeActivity target;

  /**
   * Keeps the back-button view only so unbind can remove its click listener; the other view fields
   * below play the same role for their own clickable views.
   */
  private View view2131296752;

  private View view2131296758;

  private View view2131296768;

  private View view2131296761;

  private View view2131296658;

  private View view2131296661;

  private View view2131296670;

  private View view2131296668;

  private View view2131296666;

  @UiThread
  public TextTranscribeActivity_ViewBinding(TextTranscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextTranscribeActivity_ViewBinding(final TextTranscribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent, so a layout that
    // drops the view fails here instead of at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296752 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession; every clickable
    // view shares onViewClicked, which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onViewClicked'");
    // iv_help and ivRanking are cast to RelativeLayout rather than ImageView, so the layout must
    // use that type for these ids or castView throws.
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", RelativeLayout.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking' and method 'onViewClicked'");
    target.ivRanking = Utils.castView(view, R.id.iv_ranking, "field 'ivRanking'", RelativeLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind only nulls
    // their fields.
    target.scoreName = Utils.findRequiredViewAsType(source, R.id.scoreName, "field 'scoreName'", TextView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.freedomRl4, "field 'rlVolume'", RelativeLayout.class);
    target.textBar = Utils.findRequiredViewAsType(source, R.id.textBar, "field 'textBar'", SeekBar.class);
    target.freedomNum = Utils.findRequiredViewAsType(source, R.id.freedomNum, "field 'freedomNum'", TextView.class);
    // The view must be the custom MyWebView type, not a plain WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so its views can still be nulled
    // below.
    TextTranscribeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.iv_help = null;
    target.ivRanking = null;
    target.ivMore = null;
    target.scoreName = null;
    target.rlVolume = null;
    target.textBar = null;
    target.freedomNum = null;
    target.mWebView = null;
    target.freedomAudition = null;
    target.freedomRetake = null;
    target.freedomTranscribe = null;
    target.freedomScore = null;
    target.freedomSave = null;
    target.tvRecordTime = null;

    // Removing each listener drops the anonymous listener that captures target, so the views stop
    // referring to the activity.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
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
  }
}
