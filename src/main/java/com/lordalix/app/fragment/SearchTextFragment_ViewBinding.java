/*
 * Binds the result count text, the book list and the empty-results view of a SearchTextFragment to
 * the views in its layout. unbind clears those three fields again. ButterKnife.bind in the
 * fragment returns this object as its Unbinder.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchTextFragment_ViewBinding implements Unbinder {
  private SearchTextFragment target;

  @UiThread
  public SearchTextFragment_ViewBinding(SearchTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the fragment
    // never gets a null field here.
    target.searchtextRe = Utils.findRequiredViewAsType(source, R.id.searchtext_re, "field 'searchtextRe'", XRecyclerView.class);
    target.search2textSize = Utils.findRequiredViewAsType(source, R.id.search2text_size, "field 'search2textSize'", TextView.class);
    target.searchtextNone = Utils.findRequiredViewAsType(source, R.id.searchtext_none, "field 'searchtextNone'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextFragment target = this.target;
    // Guards against a second unbind, since the target has already been released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchtextRe = null;
    target.search2textSize = null;
    target.searchtextNone = null;
  }
}
