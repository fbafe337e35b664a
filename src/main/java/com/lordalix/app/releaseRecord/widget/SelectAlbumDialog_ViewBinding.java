/*
 * Finds the dialog's RecyclerView by id inside a given view and stores it in the dialog's
 * recyclerView field. unbind clears that field and drops the dialog reference.
 */
package com.lordalix.app.releaseRecord.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * Binds the album list of SelectAlbumDialog.
 */
public class SelectAlbumDialog_ViewBinding implements Unbinder {
  private SelectAlbumDialog target;

  @UiThread
  public SelectAlbumDialog_ViewBinding(SelectAlbumDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set or the
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAlbumDialog_ViewBinding(SelectAlbumDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAlbumDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
