/*
 * Determinate horizontal ProgressBar whose progress drawable is replaced by two flat colour layers
 * built in code.
 */
package com.lordalix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * A flat horizontal bar for download and decode progress, 0..100.
 */
public class MyHoriztalProgressBar extends ProgressBar {

    public MyHoriztalProgressBar(Context context) {
        this(context, null);
    }

    public MyHoriztalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        // The clip layer shows a share of its width from the start edge that matches the progress
        // level, so the fill grows over the grey track.
        Drawable[] layers = {new ColorDrawable(Color.parseColor("#E5E5E5")),
                new ClipDrawable(new ColorDrawable(Color.parseColor("#FF8A65")), Gravity.START, ClipDrawable.HORIZONTAL)};
        LayerDrawable drawable = new LayerDrawable(layers);
        // These ids let ProgressBar find the clip layer and set its level from the progress.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        setProgressDrawable(drawable);
    }
}
