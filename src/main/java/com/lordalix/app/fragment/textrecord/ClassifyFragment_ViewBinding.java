/*
 * Links ClassifyFragment's recyclerView field to the classify_recycle view inside the given source
 * view when constructed, and sets that field back to null on unbind.
 */
package com.lordalix.app.fragment.textrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds the catalog list of ClassifyFragment.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RecyclerView, and
    // names the quoted field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.classify_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws and each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
