/*
 * Binds seven views of UpdatePersonInformationActivity to its fields and forwards clicks from four
 * views to its onViewClicked. Only select_head_ll is both stored on the activity, as selectHead,
 * and clickable. update_personcenter_icback, ll_select_sex and save_update_personinformation_btn
 * receive a listener but no field. unbind may run only once; it nulls the seven fields and
 * detaches the four listeners.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huadin.util.ClearEditText;
import com.lordalix.app.R;

/**
 * Binds the profile fields of UpdatePersonInformationActivity and routes its back, gender, save
 * and avatar clicks to onViewClicked.
 */
public class UpdatePersonInformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Set to null by the first unbind, which makes a repeat call throw.
   */
  private UpdatePersonInformationActivity target;

  /**
   * The four listener views, kept so unbind can remove their listeners.
   */
  private View updatePersoncenterIcbackView;
  private View llSelectSexView;
  private View saveUpdatePersoninformationBtnView;
  private View selectHeadLlView;

  @UiThread
  public UpdatePersonInformationActivity_ViewBinding(UpdatePersonInformationActivity target) {
    // Ids are looked up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePersonInformationActivity_ViewBinding(final UpdatePersonInformationActivity target, View source) {
    this.target = target;

    View view;
    target.sexiv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexiv'", ImageView.class);
    // Field simpleDraweeView is bound to id update_selecthead and checked only as an ImageView, so
    // any ImageView subclass in the layout passes.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.update_selecthead, "field 'simpleDraweeView'", ImageView.class);
    // The layout must use ClearEditText or a subclass under this id, otherwise castView fails.
    target.mNiChenEt = Utils.findRequiredViewAsType(source, R.id.update_person_nicheng, "field 'mNiChenEt'", ClearEditText.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.update_person_clearet, "field 'mIntroduce'", EditText.class);
    target.mInputIntroduceTv = Utils.findRequiredViewAsType(source, R.id.max_input_introduce, "field 'mInputIntroduceTv'", TextView.class);
    // The avatar row is looked up once, then stored as selectHead and given the listener.
    view = Utils.findRequiredView(source, R.id.select_head_ll, "field 'selectHead' and method 'onViewClicked'");
    target.selectHead = Utils.castView(view, R.id.select_head_ll, "field 'selectHead'", LinearLayout.class);
    selectHeadLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    // Listener-only views follow: the description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.update_personcenter_icback, "method 'onViewClicked'");
    updatePersoncenterIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_sex, "method 'onViewClicked'");
    llSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_update_personinformation_btn, "method 'onViewClicked'");
    saveUpdatePersoninformationBtnView = view;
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
    UpdatePersonInformationActivity target = this.target;
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexiv = null;
    target.simpleDraweeView = null;
    target.mNiChenEt = null;
    target.mIntroduce = null;
    target.mInputIntroduceTv = null;
    target.selectHead = null;
    target.sexTv = null;

    // Removing the listeners drops their captured reference to the activity, so late clicks no
    // longer reach it.
    updatePersoncenterIcbackView.setOnClickListener(null);
    updatePersoncenterIcbackView = null;
    llSelectSexView.setOnClickListener(null);
    llSelectSexView = null;
    saveUpdatePersoninformationBtnView.setOnClickListener(null);
    saveUpdatePersoninformationBtnView = null;
    selectHeadLlView.setOnClickListener(null);
    selectHeadLlView = null;
  }
}
