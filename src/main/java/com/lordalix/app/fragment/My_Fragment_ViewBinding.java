/*
 * Connects views in an inflated layout to fields and one click handler on My_Fragment, using
 * Butter Knife helpers. The constructor finds each view by id, casts it into the matching fragment
 * field, and for clickable views installs a debouncing listener that forwards to
 * target.onViewClicked. Each clickable view is also kept in a private field here, so unbind can
 * later take its listener off. unbind must run at most once: it clears the fragment's view fields,
 * then every listener, and leaves this binding unusable.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class My_Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private My_Fragment target;

  /**
   * Each View field from here down holds a clickable view found in the constructor. It is kept
   * only so unbind can remove its click listener, and holds no other state.
   */
  private View xiaoxiView;

  private View bofangqiView;

  private View rlLoginView;

  private View llGuanzhuView;

  private View llShengyinView;

  private View llFensiView;

  private View rlAixinzhiView;

  private View rlShoucangView;

  private View rlBabyView;

  private View rlShoutinglishiView;

  private View rlFenxiangView;

  private View rlShezhiView;

  private View downloadView;

  /**
   * Must run on the UI thread with source as the inflated layout. Every lookup is required, so a
   * missing id or a view of the wrong class makes Butter Knife throw, naming the field or method
   * given in the quoted description string.
   */
  @UiThread
  public My_Fragment_ViewBinding(final My_Fragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found once, cast into the fragment field,
    // saved for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.my_xiaoxi, "field 'myXiaoxi' and method 'onViewClicked'");
    target.myXiaoxi = Utils.castView(view, R.id.my_xiaoxi, "field 'myXiaoxi'", ImageView.class);
    xiaoxiView = view;
    // The debouncing listener ignores rapid repeat clicks. Every listener in this constructor
    // passes the clicked view to the same onViewClicked, which has to tell the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bofangqi, "field 'myBofangqi' and method 'onViewClicked'");
    target.myBofangqi = Utils.castView(view, R.id.my_bofangqi, "field 'myBofangqi'", ImageView.class);
    bofangqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so they are found and cast in one call, and unbind only
    // has to null their fields.
    target.mySd = Utils.findRequiredViewAsType(source, R.id.my_sd, "field 'mySd'", SimpleDraweeView.class);
    target.myLogin = Utils.findRequiredViewAsType(source, R.id.my_login, "field 'myLogin'", TextView.class);
    target.myLoginTitle = Utils.findRequiredViewAsType(source, R.id.my_login_title, "field 'myLoginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_login, "field 'myRlLogin' and method 'onViewClicked'");
    target.myRlLogin = Utils.castView(view, R.id.my_rl_login, "field 'myRlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each count text view is bound as a plain field; only the container bound right after it
    // forwards clicks.
    target.myGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.my_guanzhu_count, "field 'myGuanzhuCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_ll_guanzhu, "field 'myLlGuanzhu' and method 'onViewClicked'");
    target.myLlGuanzhu = Utils.castView(view, R.id.my_ll_guanzhu, "field 'myLlGuanzhu'", LinearLayout.class);
    llGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myShengyinCount = Utils.findRequiredViewAsType(source, R.id.my_shengyin_count, "field 'myShengyinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_ll_shengyin, "field 'myLlShengyin' and method 'onViewClicked'");
    target.myLlShengyin = Utils.castView(view, R.id.my_ll_shengyin, "field 'myLlShengyin'", LinearLayout.class);
    llShengyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myFensiCount = Utils.findRequiredViewAsType(source, R.id.my_fensi_count, "field 'myFensiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_ll_fensi, "field 'myLlFensi' and method 'onViewClicked'");
    target.myLlFensi = Utils.castView(view, R.id.my_ll_fensi, "field 'myLlFensi'", LinearLayout.class);
    llFensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAixinzhiCount = Utils.findRequiredViewAsType(source, R.id.tv_aixinzhi_count, "field 'tvAixinzhiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_aixinzhi, "field 'myRlAixinzhi' and method 'onViewClicked'");
    target.myRlAixinzhi = Utils.castView(view, R.id.my_rl_aixinzhi, "field 'myRlAixinzhi'", RelativeLayout.class);
    rlAixinzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_shoucang, "field 'myRlShoucang' and method 'onViewClicked'");
    target.myRlShoucang = Utils.castView(view, R.id.my_rl_shoucang, "field 'myRlShoucang'", RelativeLayout.class);
    rlShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_baby, "field 'myRlBaby' and method 'onViewClicked'");
    target.myRlBaby = Utils.castView(view, R.id.my_rl_baby, "field 'myRlBaby'", RelativeLayout.class);
    rlBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_shoutinglishi, "field 'myRlShoutinglishi' and method 'onViewClicked'");
    target.myRlShoutinglishi = Utils.castView(view, R.id.my_rl_shoutinglishi, "field 'myRlShoutinglishi'", RelativeLayout.class);
    rlShoutinglishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_fenxiang, "field 'myRlFenxiang' and method 'onViewClicked'");
    target.myRlFenxiang = Utils.castView(view, R.id.my_rl_fenxiang, "field 'myRlFenxiang'", RelativeLayout.class);
    rlFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_shezhi, "field 'myRlShezhi' and method 'onViewClicked'");
    target.myRlShezhi = Utils.castView(view, R.id.my_rl_shezhi, "field 'myRlShezhi'", RelativeLayout.class);
    rlShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_download is bound only for its click. The fragment has no field for it, so unbind removes
    // its listener but has no fragment field to clear.
    view = Utils.findRequiredView(source, R.id.my_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works only once: a second call finds target null and throws IllegalStateException. The local
   * copy lets this.target be cleared first while the fragment is still reached through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    My_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 19 view fields on the fragment so it no longer holds the layout's views. Fragment
    // code that reads these fields after unbinding gets null.
    target.myXiaoxi = null;
    target.myBofangqi = null;
    target.mySd = null;
    target.myLogin = null;
    target.myLoginTitle = null;
    target.myRlLogin = null;
    target.myGuanzhuCount = null;
    target.myLlGuanzhu = null;
    target.myShengyinCount = null;
    target.myLlShengyin = null;
    target.myFensiCount = null;
    target.myLlFensi = null;
    target.tvAixinzhiCount = null;
    target.myRlAixinzhi = null;
    target.myRlShoucang = null;
    target.myRlBaby = null;
    target.myRlShoutinglishi = null;
    target.myRlFenxiang = null;
    target.myRlShezhi = null;

    // Listeners are taken off all 13 kept views. Each anonymous listener captures target, so this
    // stops the views from keeping the fragment reachable.
    xiaoxiView.setOnClickListener(null);
    xiaoxiView = null;
    bofangqiView.setOnClickListener(null);
    bofangqiView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    llGuanzhuView.setOnClickListener(null);
    llGuanzhuView = null;
    llShengyinView.setOnClickListener(null);
    llShengyinView = null;
    llFensiView.setOnClickListener(null);
    llFensiView = null;
    rlAixinzhiView.setOnClickListener(null);
    rlAixinzhiView = null;
    rlShoucangView.setOnClickListener(null);
    rlShoucangView = null;
    rlBabyView.setOnClickListener(null);
    rlBabyView = null;
    rlShoutinglishiView.setOnClickListener(null);
    rlShoutinglishiView = null;
    rlFenxiangView.setOnClickListener(null);
    rlFenxiangView = null;
    rlShezhiView.setOnClickListener(null);
    rlShezhiView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
