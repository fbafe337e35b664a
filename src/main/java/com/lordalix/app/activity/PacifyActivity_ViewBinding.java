/*
 * Connects PacifyActivity's title, help icon, tab strip and pager fields to the layout, and routes
 * back and menu taps to onViewClicked; unbind undoes both. Every lookup is required, so the layout
 * must already be set and must contain each id, or construction throws.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lordalix.app.R;

public class PacifyActivity_ViewBinding implements Unbinder {
    private PacifyActivity target;

    private View ivMenuView;
    private View ivBackView;

    /**
     * Uses the window's decor view as the search root, so the whole content tree is searched.
     */
    @UiThread
    public PacifyActivity_ViewBinding(PacifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PacifyActivity_ViewBinding(final PacifyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_menu is stored in pacifyHelp and also gets a click listener. The view is kept in
        // ivMenuView so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'pacifyHelp' and method 'onViewClicked'");
        target.pacifyHelp = Utils.castView(view, R.id.iv_menu, "field 'pacifyHelp'", ImageView.class);
        ivMenuView = view;
        // The debouncing listener drops rapid repeat taps, then passes the tapped view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pacifyTab = Utils.findRequiredViewAsType(source, R.id.pacifyTab, "field 'pacifyTab'", XTabLayout.class);
        target.pacifyVp = Utils.findRequiredViewAsType(source, R.id.pacifyVp, "field 'pacifyVp'", ViewPager.class);
        // iv_back has no activity field and is wired only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        PacifyActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.pacifyHelp = null;
        target.pacifyTab = null;
        target.pacifyVp = null;

        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
