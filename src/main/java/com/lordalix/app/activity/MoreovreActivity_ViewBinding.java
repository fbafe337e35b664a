/*
 * Wires the views of MoreovreActivity's layout into the activity's fields and routes clicks on
 * thirteen of them to its single onViewClicked method. The constructor looks each view up by
 * resource id under a root view, checks its type, stores it in the matching target field and, for
 * clickable views, keeps its own reference in a numbered field. unbind reverses this: it clears
 * the target fields, removes every listener it attached and drops its reference to the activity,
 * so it can run only once per binding.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds by assigning the activity's fields directly, so each bound field of MoreovreActivity must
 * be visible from this package.
 */
public class MoreovreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MoreovreActivity target;

  /**
   * Each numbered View field holds a view that got a click listener, kept only so unbind can
   * remove that listener after the activity's fields are cleared.
   */
  private View view2131296632;

  private View view2131296906;

  private View view2131297199;

  private View view2131297200;

  private View view2131297201;

  private View view2131297202;

  private View view2131297203;

  private View view2131297204;

  private View view2131297495;

  private View view2131297496;

  private View view2131297497;

  private View view2131297498;

  private View view2131297499;

  /**
   * Searches the whole window through the decor view, so it must be called after the activity's
   * content view is set, or the required lookups fail.
   */
  @UiThread
  public MoreovreActivity_ViewBinding(MoreovreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreovreActivity_ViewBinding(final MoreovreActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method that need this view and is used only in
    // the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.follow_back, "field 'followBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, failing with the
    // same kind of message if it is not.
    target.followBack = Utils.castView(view, R.id.follow_back, "field 'followBack'", ImageView.class);
    view2131296632 = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding in this class calls this same method, so the activity must tell the
        // views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler are found and type-checked in one call.
    target.moreoverTitle = Utils.findRequiredViewAsType(source, R.id.moreoverTitle, "field 'moreoverTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreoverCommit, "field 'moreoverCommit' and method 'onViewClicked'");
    target.moreoverCommit = Utils.castView(view, R.id.moreoverCommit, "field 'moreoverCommit'", RelativeLayout.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreoverRl = Utils.findRequiredViewAsType(source, R.id.moreoverRl, "field 'moreoverRl'", RelativeLayout.class);
    // The six problem rows share the pattern: a clickable RelativeLayout followed by its
    // ImageView, bound right after it.
    view = Utils.findRequiredView(source, R.id.problem1, "field 'problem1' and method 'onViewClicked'");
    target.problem1 = Utils.castView(view, R.id.problem1, "field 'problem1'", RelativeLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectOne = Utils.findRequiredViewAsType(source, R.id.ivone_select, "field 'ivSelectOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem2, "field 'problem2' and method 'onViewClicked'");
    target.problem2 = Utils.castView(view, R.id.problem2, "field 'problem2'", RelativeLayout.class);
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectTwo = Utils.findRequiredViewAsType(source, R.id.ivtwo_select, "field 'ivSelectTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem3, "field 'problem3' and method 'onViewClicked'");
    target.problem3 = Utils.castView(view, R.id.problem3, "field 'problem3'", RelativeLayout.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectThree = Utils.findRequiredViewAsType(source, R.id.ivthree_select, "field 'ivSelectThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem4, "field 'problem4' and method 'onViewClicked'");
    target.problem4 = Utils.castView(view, R.id.problem4, "field 'problem4'", RelativeLayout.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectFour = Utils.findRequiredViewAsType(source, R.id.ivfour_select, "field 'ivSelectFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem5, "field 'problem5' and method 'onViewClicked'");
    target.problem5 = Utils.castView(view, R.id.problem5, "field 'problem5'", RelativeLayout.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectFive = Utils.findRequiredViewAsType(source, R.id.ivfive_select, "field 'ivSelectFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem6, "field 'problem6' and method 'onViewClicked'");
    target.problem6 = Utils.castView(view, R.id.problem6, "field 'problem6'", RelativeLayout.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectSix = Utils.findRequiredViewAsType(source, R.id.ivsix_select, "field 'ivSelectSix'", ImageView.class);
    // The EditText is bound as a field only; reading its text is left to the activity.
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_report_suggestion, "field 'editText'", EditText.class);
    // A second set of five clickable rows, each again followed by its ImageView, with the same
    // click routing as the first six.
    view = Utils.findRequiredView(source, R.id.textrecord_problem1, "field 'trProblem1' and method 'onViewClicked'");
    target.trProblem1 = Utils.castView(view, R.id.textrecord_problem1, "field 'trProblem1'", RelativeLayout.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trSelectIvOne = Utils.findRequiredViewAsType(source, R.id.ivone_select_textrecord, "field 'trSelectIvOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textrecord_problem2, "field 'trProblem2' and method 'onViewClicked'");
    target.trProblem2 = Utils.castView(view, R.id.textrecord_problem2, "field 'trProblem2'", RelativeLayout.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trSelectIvTwo = Utils.findRequiredViewAsType(source, R.id.ivtwo_select_textrecord, "field 'trSelectIvTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textrecord_problem3, "field 'trProblem3' and method 'onViewClicked'");
    target.trProblem3 = Utils.castView(view, R.id.textrecord_problem3, "field 'trProblem3'", RelativeLayout.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trSelectIvThree = Utils.findRequiredViewAsType(source, R.id.ivthree_select_textrecord, "field 'trSelectIvThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textrecord_problem4, "field 'trProblem4' and method 'onViewClicked'");
    target.trProblem4 = Utils.castView(view, R.id.textrecord_problem4, "field 'trProblem4'", RelativeLayout.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trSelectIvFour = Utils.findRequiredViewAsType(source, R.id.ivfour_select_textrecord, "field 'trSelectIvFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textrecord_problem5, "field 'trProblem5' and method 'onViewClicked'");
    target.trProblem5 = Utils.castView(view, R.id.textrecord_problem5, "field 'trProblem5'", RelativeLayout.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trSelectIvFive = Utils.findRequiredViewAsType(source, R.id.ivfive_select_textrecord, "field 'trSelectIvFive'", ImageView.class);
    // The last three bindings are field-only: a second EditText and two LinearLayout containers.
    target.rsRecord = Utils.findRequiredViewAsType(source, R.id.et_report_suggestion_textrecord, "field 'rsRecord'", EditText.class);
    target.jubao = Utils.findRequiredViewAsType(source, R.id.ll_report_suggestion, "field 'jubao'", LinearLayout.class);
    target.textRecordTS = Utils.findRequiredViewAsType(source, R.id.ll_textrecord_tousu, "field 'textRecordTS'", LinearLayout.class);
  }

  /**
   * Must be called on the same binding at most once; a second call throws rather than silently
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreovreActivity target = this.target;
    // An already-cleared target means unbind ran before, which is reported as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even if a later step fails, the binding no
    // longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind.
    target.followBack = null;
    target.moreoverTitle = null;
    target.moreoverCommit = null;
    target.moreoverRl = null;
    target.problem1 = null;
    target.ivSelectOne = null;
    target.problem2 = null;
    target.ivSelectTwo = null;
    target.problem3 = null;
    target.ivSelectThree = null;
    target.problem4 = null;
    target.ivSelectFour = null;
    target.problem5 = null;
    target.ivSelectFive = null;
    target.problem6 = null;
    target.ivSelectSix = null;
    target.editText = null;
    target.trProblem1 = null;
    target.trSelectIvOne = null;
    target.trProblem2 = null;
    target.trSelectIvTwo = null;
    target.trProblem3 = null;
    target.trSelectIvThree = null;
    target.trProblem4 = null;
    target.trSelectIvFour = null;
    target.trProblem5 = null;
    target.trSelectIvFive = null;
    target.rsRecord = null;
    target.jubao = null;
    target.textRecordTS = null;

    // Removing each listener matters because the anonymous listeners capture target; without this,
    // the views would keep the activity reachable.
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
  }
}
