/*
 * Connects SearchActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the activity. Clicks on
 * the query field, cancel text, clear-history text and clear icon are routed to onViewClicked. The
 * four clickable views are kept so unbind can remove their listeners. SearchActivity keeps this
 * Unbinder and calls unbind from onDestroy, which nulls all the activity's view fields.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View homeEtView;

  private View searchCancelView;

  private View histroyClearView;

  private View searchCleanView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as in
    // SearchActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or the view's type differs, and the
    // quoted text names the failing field.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_et, "field 'homeEt' and method 'onViewClicked'");
    target.homeEt = Utils.castView(view, R.id.home_et, "field 'homeEt'", EditText.class);
    homeEtView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.histroyClear, "field 'histroyClear' and method 'onViewClicked'");
    target.histroyClear = Utils.castView(view, R.id.histroyClear, "field 'histroyClear'", TextView.class);
    histroyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.histroyXre = Utils.findRequiredViewAsType(source, R.id.histroyXre, "field 'histroyXre'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_clean, "field 'searchClean' and method 'onViewClicked'");
    target.searchClean = Utils.castView(view, R.id.search_clean, "field 'searchClean'", ImageView.class);
    searchCleanView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw; SearchActivity guards only against a null
    // unbinder, so it must call unbind just once.
    this.target = null;

    target.mRelativeLayout = null;
    target.homeEt = null;
    target.searchCancel = null;
    target.histroyClear = null;
    target.histroyXre = null;
    target.searchClean = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    homeEtView.setOnClickListener(null);
    homeEtView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    histroyClearView.setOnClickListener(null);
    histroyClearView = null;
    searchCleanView.setOnClickListener(null);
    searchCleanView = null;
  }
}
