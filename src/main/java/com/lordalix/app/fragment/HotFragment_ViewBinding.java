/*
 * Connects HotFragment's fields to views found under a root view and routes taps on four "more"
 * text views to the fragment's onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor must run once with the inflated layout before the fragment touches those fields;
 * unbind then nulls every field and removes the four listeners. Each lookup is a required one, so
 * a layout missing any listed ID fails during construction rather than leaving a null field
 * behind.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.lordalix.app.banner.AutoLoopViewPager;
import com.lordalix.app.banner.CirclePageIndicator;
import com.lordalix.app.utils.CustomRecyclerView;

public class HotFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can clear the fragment's fields; null means unbind has already run.
     */
    private HotFragment target;

    /**
     * The raw clickable views are kept here rather than read back from the fragment, because
     * unbind nulls the fragment's fields before it detaches their listeners.
     */
    private View recommandMoreClickable;
    private View loveMoreClickable;
    private View rankingMoreClickable;
    private View histroyMoreClickable;

    @UiThread
    public HotFragment_ViewBinding(final HotFragment target, View source) {
        // The fragment is stored first, so a lookup failure further down leaves the fields that
        // have already been assigned but no listeners on the views that come later.
        this.target = target;

        // findRequiredViewAsType looks up the ID under source and casts the result; the quoted
        // text names the field in the error raised when the view is missing or has another type.
        target.reClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'reClassify'", CustomRecyclerView.class);
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
        target.rvLove = Utils.findRequiredViewAsType(source, R.id.rv_love, "field 'rvLove'", RecyclerView.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
        target.histroy = Utils.findRequiredViewAsType(source, R.id.histroy, "field 'histroy'", RecyclerView.class);
        // A single local is reused for the four clickable views. Each one is fetched as a plain
        // View, cast for the fragment field, stored for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.recommandMore, "field 'recommandMore' and method 'onViewClicked'");
        target.recommandMore = Utils.castView(view, R.id.recommandMore, "field 'recommandMore'", TextView.class);
        recommandMoreClickable = view;
        // DebouncingOnClickListener drops a click that arrives straight after another one. Every
        // "more" view forwards to the same onViewClicked, which has to tell them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loveMore, "field 'loveMore' and method 'onViewClicked'");
        target.loveMore = Utils.castView(view, R.id.loveMore, "field 'loveMore'", TextView.class);
        loveMoreClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rankingMore, "field 'rankingMore' and method 'onViewClicked'");
        target.rankingMore = Utils.castView(view, R.id.rankingMore, "field 'rankingMore'", TextView.class);
        rankingMoreClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.histroyMore, "field 'histroyMore' and method 'onViewClicked'");
        target.histroyMore = Utils.castView(view, R.id.histroyMore, "field 'histroyMore'", TextView.class);
        histroyMoreClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner pager and its indicator are bound last and get no click handling.
        target.publicPager = Utils.findRequiredViewAsType(source, R.id.public_pager, "field 'publicPager'", AutoLoopViewPager.class);
        target.publicIndicator = Utils.findRequiredViewAsType(source, R.id.public_indicator, "field 'publicIndicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotFragment target = this.target;
        // A second call to unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are reset, so this object keeps no
        // reference to the fragment once unbind returns.
        this.target = null;

        target.reClassify = null;
        target.recommendRv = null;
        target.rvLove = null;
        target.rvRanking = null;
        target.histroy = null;
        target.recommandMore = null;
        target.loveMore = null;
        target.rankingMore = null;
        target.histroyMore = null;
        target.publicPager = null;
        target.publicIndicator = null;

        // The listeners are removed so the views no longer hold the anonymous listeners, which
        // capture the fragment.
        recommandMoreClickable.setOnClickListener(null);
        recommandMoreClickable = null;
        loveMoreClickable.setOnClickListener(null);
        loveMoreClickable = null;
        rankingMoreClickable.setOnClickListener(null);
        rankingMoreClickable = null;
        histroyMoreClickable.setOnClickListener(null);
        histroyMoreClickable = null;
    }
}
