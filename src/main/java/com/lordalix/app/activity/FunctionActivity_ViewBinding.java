/*
 * Connects the views of a FunctionActivity to its fields and sends clicks to its
 * onViewClicked(View). The two-argument constructor looks up each required view under the given
 * root and casts it to the field's type. For clickable views it also keeps the view in a private
 * field and attaches a debouncing listener that passes on the clicked view. The one-argument
 * constructor uses the window's decor view as that root. A single later call to unbind nulls the
 * activity's fields, detaches each listener and drops the kept views; a second call throws.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FunctionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FunctionActivity target;

  /**
   * Views kept only so unbind can remove the click listeners attached to them. Each one is set
   * during construction and cleared in unbind.
   */
  private View view2131296760;

  private View view2131296673;

  private View view2131296676;

  private View view2131296677;

  private View view2131296674;

  private View view2131296752;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // The activity's content view must already be set, because every lookup searches under the
    // decor view. Utils.findRequiredView throws if an id is absent rather than leaving a field
    // null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(final FunctionActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string only feeds the error message thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'functionPlayer' and method 'onViewClicked'");
    target.functionPlayer = Utils.castView(view, R.id.iv_menu, "field 'functionPlayer'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener swallows further clicks on any debounced view until the main
    // thread runs the re-enable posted by the first click. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity tells the six sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.functionAll, "field 'functionAll' and method 'onViewClicked'");
    target.functionAll = Utils.castView(view, R.id.functionAll, "field 'functionAll'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.functionHot, "field 'functionHot' and method 'onViewClicked'");
    target.functionHot = Utils.castView(view, R.id.functionHot, "field 'functionHot'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.functionNew, "field 'functionNew' and method 'onViewClicked'");
    target.functionNew = Utils.castView(view, R.id.functionNew, "field 'functionNew'", TextView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // functionRv and functionArrows get no listener, so no view is kept for them and unbind has
    // nothing to detach.
    target.functionRv = Utils.findRequiredViewAsType(source, R.id.functionRv, "field 'functionRv'", XRecyclerView.class);
    target.functionArrows = Utils.findRequiredViewAsType(source, R.id.functionArrows, "field 'functionArrows'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.functionAllLl, "field 'functionAllLl' and method 'onViewClicked'");
    target.functionAllLl = Utils.castView(view, R.id.functionAllLl, "field 'functionAllLl'", RelativeLayout.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is bound only for its click. The activity has no field for it, so unbind clears just
    // its listener.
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
    FunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor filled, so the activity no longer refers to these views.
    target.tvTitle = null;
    target.functionPlayer = null;
    target.functionAll = null;
    target.functionHot = null;
    target.functionNew = null;
    target.functionRv = null;
    target.functionArrows = null;
    target.functionAllLl = null;

    // Each listener captures the activity through the final target parameter. Removing the
    // listener breaks that link from the view back to the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
