/*
 * Links TextrecommendedFragment's recyclerView field to the text_tuijian_rv view found in the
 * given source view at construction, and resets that field to null on unbind.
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
 * Binds the recommended-text list of TextrecommendedFragment.
 */
public class TextrecommendedFragment_ViewBinding implements Unbinder {
  private TextrecommendedFragment target;

  @UiThread
  public TextrecommendedFragment_ViewBinding(TextrecommendedFragment target, View source) {
    this.target = target;

    // Throws if text_tuijian_rv is absent from source or is not a RecyclerView, naming the quoted
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.text_tuijian_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextrecommendedFragment target = this.target;
    // A repeated unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
