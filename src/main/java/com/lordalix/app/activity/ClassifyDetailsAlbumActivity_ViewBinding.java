/*
 * Binds ClassifyDetailsAlbumActivity's five view fields to its layout and sends its two clickable
 * views to onViewClicked. The constructor finds, casts and stores each view. unbind nulls the
 * fields and removes both listeners, so the views stop referencing the activity.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;

public class ClassifyDetailsAlbumActivity_ViewBinding implements Unbinder {
  private ClassifyDetailsAlbumActivity target;

  private View view2131296479;

  private View view2131296470;

  @UiThread
  public ClassifyDetailsAlbumActivity_ViewBinding(ClassifyDetailsAlbumActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDetailsAlbumActivity_ViewBinding(final ClassifyDetailsAlbumActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, naming the field and method it was meant for.
    view = Utils.findRequiredView(source, R.id.classifydetails_album_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.classifydetails_album_back, "field 'back'", RelativeLayout.class);
    view2131296479 = view;
    // Rapid repeated taps are suppressed until the listener's posted reset runs, so onViewClicked
    // runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_detailsalbum_returnback, "field 'finishAll' and method 'onViewClicked'");
    target.finishAll = Utils.castView(view, R.id.classify_detailsalbum_returnback, "field 'finishAll'", RelativeLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.classifydetails_album_title, "field 'title'", TextView.class);
    target.alreadyNumber = Utils.findRequiredViewAsType(source, R.id.classifydetails_album_updatenumber, "field 'alreadyNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.classifydetails_album_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDetailsAlbumActivity target = this.target;
    // Calling unbind twice throws, since target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.finishAll = null;
    target.title = null;
    target.alreadyNumber = null;
    target.recyclerView = null;

    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
