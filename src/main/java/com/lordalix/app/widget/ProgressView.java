/*
 * setProgress stores a clamped value and invalidates the view. onDraw then paints one rectangle
 * from the left edge across that share of the width.
 */
package com.lordalix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin page-load bar filled from the left to progress percent (0..100).
 */
public class ProgressView extends View {
    private final Paint paint = new Paint();
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF8A65"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 130 draws a full bar and -5 none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, 50 on a 300px-wide view fills 150px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
