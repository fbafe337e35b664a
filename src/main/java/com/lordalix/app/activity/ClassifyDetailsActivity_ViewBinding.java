/*
 * Connects ClassifyDetailsActivity's annotated fields to views in its layout and routes its three
 * clickable views to onViewClicked. The constructor finds each view by id, casts it to the field's
 * type and stores it. unbind clears those fields and listeners again, using the three View fields
 * kept for that purpose.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.ruffian.library.widget.RImageView;

public class ClassifyDetailsActivity_ViewBinding implements Unbinder {
  private ClassifyDetailsActivity target;

  private View view2131296484;

  private View view2131297099;

  private View view2131296466;

  @UiThread
  public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDetailsActivity_ViewBinding(final ClassifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout.
    // An id renamed on one side breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.classifydetails_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.classifydetails_back, "field 'back'", RelativeLayout.class);
    view2131296484 = view;
    // DebouncingOnClickListener ignores clicks until a reset posted to the view runs, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_details_returnback, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.classify_details_returnback, "field 'finish'", RelativeLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast. A view of another type under that id
    // raises an exception here.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.classify_details_iv, "field 'simpleDraweeView'", RImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.classify_details_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.classify_details_description, "field 'description'", TextView.class);
    target.updatePian = Utils.findRequiredViewAsType(source, R.id.already_update_pian, "field 'updatePian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paixu_relative, "field 'paixuRelative' and method 'onViewClicked'");
    target.paixuRelative = Utils.castView(view, R.id.paixu_relative, "field 'paixuRelative'", RelativeLayout.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhengxuTv = Utils.findRequiredViewAsType(source, R.id.daoxu_or_zhengxu, "field 'zhengxuTv'", TextView.class);
    target.zhengxuOrDaoXuIv = Utils.findRequiredViewAsType(source, R.id.daoxu_or_zhengxu_iv, "field 'zhengxuOrDaoXuIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.classify_details_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDetailsActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.finish = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.description = null;
    target.updatePian = null;
    target.paixuRelative = null;
    target.zhengxuTv = null;
    target.zhengxuOrDaoXuIv = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
