/*
 * Binds the three view fields of SearchUserFragment: the constructor finds each view by id in the
 * inflated layout and assigns it, and unbind sets them and the held fragment to null.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of another type, and a
 * second unbind throws IllegalStateException.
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

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  @UiThread
  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    target.searchuserRv = Utils.findRequiredViewAsType(source, R.id.searchuser_Rv, "field 'searchuserRv'", XRecyclerView.class);
    target.search2userSize = Utils.findRequiredViewAsType(source, R.id.search2user_size, "field 'search2userSize'", TextView.class);
    target.searchuserNone = Utils.findRequiredViewAsType(source, R.id.searchuser_none, "field 'searchuserNone'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's view checks see after onDestroyView.
    target.searchuserRv = null;
    target.search2userSize = null;
    target.searchuserNone = null;
  }
}
