/*
 * Binds ScoreMyFragment's list view and count text from the inflated layout and releases them on
 * unbind. findRequiredViewAsType fails with an exception if an id is absent or the view has the
 * wrong type.
 */
package com.lordalix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalix.app.R;

/**
 * 描述：这是我的配乐
 */

public class ScoreMyFragment_ViewBinding implements Unbinder {
    private ScoreMyFragment target;

    @UiThread
    public ScoreMyFragment_ViewBinding(ScoreMyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.scoreSize = Utils.findRequiredViewAsType(source, R.id.scoreSize, "field 'scoreSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreMyFragment target = this.target;
        // The target is cleared before the fields are nulled, so any later unbind call throws
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.scoreSize = null;
    }
}
