/*
 * Links SearchTextRecordActivity to its layout: each view is looked up by id under a source view
 * and stored in the matching activity field. The cancel and clean views also get click listeners
 * that forward to OnViewClicked, and those two views are kept so unbind can detach them. unbind
 * nulls every field and listener and can run only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchTextRecordActivity_ViewBinding implements Unbinder {
  private SearchTextRecordActivity target;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  private View view2131297366;

  /**
   * The clean view, kept for the same reason.
   */
  private View view2131297367;

  @UiThread
  public SearchTextRecordActivity_ViewBinding(SearchTextRecordActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTextRecordActivity_ViewBinding(final SearchTextRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.search3_et, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search3Cancel, "field 'cancel' and method 'OnViewClicked'");
    target.cancel = Utils.castView(view, R.id.search3Cancel, "field 'cancel'", TextView.class);
    view2131297366 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.searchtextRe = Utils.findRequiredViewAsType(source, R.id.search_textrecord_rv, "field 'searchtextRe'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search3_clean, "field 'clean' and method 'OnViewClicked'");
    target.clean = Utils.castView(view, R.id.search3_clean, "field 'clean'", ImageView.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvSearchSize = Utils.findRequiredViewAsType(source, R.id.search_size, "field 'tvSearchSize'", TextView.class);
    target.emptyTextRecord = Utils.findRequiredViewAsType(source, R.id.search_textrecord_emptyll, "field 'emptyTextRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextRecordActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.editText = null;
    target.cancel = null;
    target.searchtextRe = null;
    target.clean = null;
    target.tvSearchSize = null;
    target.emptyTextRecord = null;

    // Detaches listeners so the views no longer reference the activity.
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
  }
}
