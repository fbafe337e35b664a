/*
 * Binds the release form of ReleaseRecordActivity to fifteen of its fields and attaches a click
 * listener to eleven views, each forwarding to onViewClicked. Five of the clickable views are also
 * stored on the activity. Six others, iv_back, rl_select_pic, tv_save_local,
 * tv_intellectual_property_commitments, tv_check and btn_save, receive only a listener. Every
 * listener view is kept here so that unbind can null the activity's fields and then detach all
 * eleven listeners. unbind may run only once.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lordalix.app.R;
import com.ruffian.library.widget.RImageView;

/**
 * Binds the release form of ReleaseRecordActivity and routes its clicks to onViewClicked.
 */
public class ReleaseRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Set to null by the first unbind, which makes a second unbind throw.
   */
  private ReleaseRecordActivity target;

  /**
   * The eleven listener views. unbind clears them in an order that differs from the constructor's;
   * the order has no effect.
   */
  private View ivBackView;
  private View rlSelectPicView;
  private View tvAddToAlbumView;
  private View tvSaveLocalView;
  private View tvIntellectualPropertyCommitmentsView;
  private View tvSelectStoryView;
  private View tvCheckView;
  private View ivCheckView;
  private View btnSaveView;
  private View prompt1View;
  private View prompt2View;

  @UiThread
  public ReleaseRecordActivity_ViewBinding(ReleaseRecordActivity target) {
    // Uses the decor view as the lookup root, so all ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRecordActivity_ViewBinding(final ReleaseRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // castView checks the exact widget classes here, an RImageView and a Fresco SimpleDraweeView,
    // so changing either widget in the layout breaks binding at this line.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RImageView.class);
    target.ivPicBg = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg, "field 'ivPicBg'", SimpleDraweeView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
    // Views that are both stored and clickable are looked up once; the same view object goes to
    // the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_story, "field 'tvSelectStory' and method 'onViewClicked'");
    target.tvSelectStory = Utils.castView(view, R.id.tv_select_story, "field 'tvSelectStory'", TextView.class);
    tvSelectStoryView = view;
    // Debouncing drops a click that follows another before the main thread has handled it, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, which has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_album, "field 'tvAddToAlbum' and method 'onViewClicked'");
    target.tvAddToAlbum = Utils.castView(view, R.id.tv_add_to_album, "field 'tvAddToAlbum'", TextView.class);
    tvAddToAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs and their length labels are stored only; they get no listener from this class.
    target.etIdea = Utils.findRequiredViewAsType(source, R.id.et_idea, "field 'etIdea'", EditText.class);
    target.tvIdeaLength = Utils.findRequiredViewAsType(source, R.id.tv_idea_length, "field 'tvIdeaLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field rgReleaseType is bound to id rg_select_type, so renaming either one must keep this
    // pairing in step.
    target.rgReleaseType = Utils.findRequiredViewAsType(source, R.id.rg_select_type, "field 'rgReleaseType'", RadioGroup.class);
    target.ivSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'ivSelectPic'", ImageView.class);
    target.tvSelectStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_story_title, "field 'tvSelectStoryTitle'", TextView.class);
    // Field tvPrompt1 comes from id prompt_1, and its listener view is kept as prompt1View.
    view = Utils.findRequiredView(source, R.id.prompt_1, "field 'tvPrompt1' and method 'onViewClicked'");
    target.tvPrompt1 = Utils.castView(view, R.id.prompt_1, "field 'tvPrompt1'", TextView.class);
    prompt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_2, "field 'tvPrompt2' and method 'onViewClicked'");
    target.tvPrompt2 = Utils.castView(view, R.id.prompt_2, "field 'tvPrompt2'", TextView.class);
    prompt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only views start here. The description names only the method, and the view lives
    // only in this class's field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap anywhere inside rl_select_pic reaches onViewClicked with this container view, not with
    // the image inside it.
    view = Utils.findRequiredView(source, R.id.rl_select_pic, "method 'onViewClicked'");
    rlSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_local, "method 'onViewClicked'");
    tvSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intellectual_property_commitments, "method 'onViewClicked'");
    tvIntellectualPropertyCommitmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. After this line all fifteen activity fields are set and all eleven listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    ReleaseRecordActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, which releases its hold on the view tree.
    target.tvTitle = null;
    target.ivPic = null;
    target.ivPicBg = null;
    target.etTitle = null;
    target.tvTitleLength = null;
    target.tvSelectStory = null;
    target.tvAddToAlbum = null;
    target.etIdea = null;
    target.tvIdeaLength = null;
    target.ivCheck = null;
    target.rgReleaseType = null;
    target.ivSelectPic = null;
    target.tvSelectStoryTitle = null;
    target.tvPrompt1 = null;
    target.tvPrompt2 = null;

    // This also detaches the six listener-only views. Their listeners capture target as well, so a
    // late click could otherwise still reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectPicView.setOnClickListener(null);
    rlSelectPicView = null;
    tvAddToAlbumView.setOnClickListener(null);
    tvAddToAlbumView = null;
    tvSaveLocalView.setOnClickListener(null);
    tvSaveLocalView = null;
    tvIntellectualPropertyCommitmentsView.setOnClickListener(null);
    tvIntellectualPropertyCommitmentsView = null;
    tvSelectStoryView.setOnClickListener(null);
    tvSelectStoryView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    prompt1View.setOnClickListener(null);
    prompt1View = null;
    prompt2View.setOnClickListener(null);
    prompt2View = null;
  }
}
