/*
 * Wires an OtherAlbumActivity's views to its fields and routes their clicks back to it. The
 * constructor finds each required view in the source view and casts it into a target field. For
 * six views it also keeps the view in a field of its own and attaches a debouncing listener that
 * forwards to target.onViewClicked. unbind must then run exactly once: it clears the target's
 * fields, detaches those six listeners and drops the references.
 */
package com.lordalix.app.my_collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OtherAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared, which a second unbind
   * call detects.
   */
  private OtherAlbumActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View view2131296752;

  private View view2131296760;

  private View view2131297055;

  private View view2131297060;

  private View view2131297061;

  private View view2131297056;

  @UiThread
  public OtherAlbumActivity_ViewBinding(OtherAlbumActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout;
    // the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAlbumActivity_ViewBinding(final OtherAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is absent, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view2131296752 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked once; all six views share that handler, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.iv_menu, "field 'more'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.otherAlbummessageSd = Utils.findRequiredViewAsType(source, R.id.other_albummessage_Sd, "field 'otherAlbummessageSd'", SimpleDraweeView.class);
    target.otherAlbummessageName = Utils.findRequiredViewAsType(source, R.id.other_albummessage_Name, "field 'otherAlbummessageName'", TextView.class);
    target.otherAlbumpeoplename = Utils.findRequiredViewAsType(source, R.id.other_albumpeoplename, "field 'otherAlbumpeoplename'", TextView.class);
    target.otherAlbummessageMessage = Utils.findRequiredViewAsType(source, R.id.other_albummessage_Message, "field 'otherAlbummessageMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_albummessage_All, "field 'otherAlbummessageAll' and method 'onViewClicked'");
    target.otherAlbummessageAll = Utils.castView(view, R.id.other_albummessage_All, "field 'otherAlbummessageAll'", ImageView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_albummessage_Tv, "field 'otherAlbummessageTv' and method 'onViewClicked'");
    target.otherAlbummessageTv = Utils.castView(view, R.id.other_albummessage_Tv, "field 'otherAlbummessageTv'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_albummessage_Tv2, "field 'otherAlbummessageTv2' and method 'onViewClicked'");
    target.otherAlbummessageTv2 = Utils.castView(view, R.id.other_albummessage_Tv2, "field 'otherAlbummessageTv2'", TextView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_albummessage_Cb, "field 'otherAlbummessageCb' and method 'onViewClicked'");
    // The check box gets a click listener, not a checked-change listener, so only user taps reach
    // onViewClicked, and its checked state has already toggled by then.
    target.otherAlbummessageCb = Utils.castView(view, R.id.other_albummessage_Cb, "field 'otherAlbummessageCb'", CheckBox.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherAlbumRv = Utils.findRequiredViewAsType(source, R.id.other_albumRv, "field 'otherAlbumRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAlbumActivity target = this.target;
    // Copying the field to a local and nulling it first makes a second call throw here rather than
    // touch cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the activity from holding views once its layout is gone;
    // any later read of them yields null.
    target.back = null;
    target.more = null;
    target.otherAlbummessageSd = null;
    target.otherAlbummessageName = null;
    target.otherAlbumpeoplename = null;
    target.otherAlbummessageMessage = null;
    target.otherAlbummessageAll = null;
    target.otherAlbummessageTv = null;
    target.otherAlbummessageTv2 = null;
    target.otherAlbummessageCb = null;
    target.otherAlbumRv = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped; left attached, they would keep the activity reachable from the views.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
