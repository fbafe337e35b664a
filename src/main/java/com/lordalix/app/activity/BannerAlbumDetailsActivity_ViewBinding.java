/*
 * Connects a BannerAlbumDetailsActivity to its layout. It looks up seven views by id in a root
 * view and assigns them to the activity's fields. It also wires debounced clicks on the back and
 * sort views to the activity's single OnViewClicked handler, which tells them apart by view id.
 * unbind nulls the fields and detaches both listeners, and throws if called a second time.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.ruffian.library.widget.RImageView;

public class BannerAlbumDetailsActivity_ViewBinding implements Unbinder {
  private BannerAlbumDetailsActivity target;

  /**
   * The two stored click views exist only so unbind can remove their listeners.
   */
  private View view2131296484;

  private View view2131297099;

  @UiThread
  public BannerAlbumDetailsActivity_ViewBinding(BannerAlbumDetailsActivity target) {
    // The decor view is the search root, so binding needs the content view to be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerAlbumDetailsActivity_ViewBinding(final BannerAlbumDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.banneralbum_details_iv, "field 'simpleDraweeView'", RImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.banneralbum_details_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.classify_details_description, "field 'mDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.banneralbum_details_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.already_update_pian, "field 'text'", TextView.class);
    target.mDaoXuOrZhengXu = Utils.findRequiredViewAsType(source, R.id.daoxu_or_zhengxu, "field 'mDaoXuOrZhengXu'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.daoxu_or_zhengxu_iv, "field 'iv'", ImageView.class);
    // Each required lookup throws if the id is missing, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.classifydetails_back, "method 'OnViewClicked'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paixu_relative, "method 'OnViewClicked'");
    view2131297099 = view;
    // Both listeners call the same method, so adding a new clickable id also needs a case in
    // OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAlbumDetailsActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mTitle = null;
    target.mDescription = null;
    target.recyclerView = null;
    target.text = null;
    target.mDaoXuOrZhengXu = null;
    target.iv = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
