/*
 * Looks up MyDraftFragment's list and empty-state views by id and stores them in its fields;
 * unbind clears them again. A missing id or a view of the wrong type fails here with the quoted
 * field name.
 */
package com.lordalix.app.my_Audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDraftFragment_ViewBinding implements Unbinder {
  private MyDraftFragment target;

  @UiThread
  public MyDraftFragment_ViewBinding(MyDraftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mydraft_Rv, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mydraft_nodata, "field 'textView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
  }
}
