/*
 * start() posts tick, which invalidates the view and reposts itself every FRAME_MS while running.
 * onDraw computes each bar's height from the time since startTime. stop() and detaching clear the
 * flag and remove the pending tick, which ends the loop and draws the resting bars.
 */
package com.lordalix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" mark: three bars that bounce while start() runs and rest at a low height
 * after stop().
 */
public class BarChartView extends View {
    private static final int BARS = 3;
    private static final long FRAME_MS = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF8A65"));
    }

    public void start() {
        // Calls made while running are ignored, so a second tick loop is not started and the phase
        // is not reset.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and gaps get equal slots: with 3 bars the width is split into 5, and the bars fill
        // slots 0, 2 and 4.
        float barWidth = getWidth() / (BARS * 2f - 1);
        double t = (System.currentTimeMillis() - startTime) / 1000.0;
        for (int i = 0; i < BARS; i++) {
            // Each bar swings between 10% and 100% of the height at its own frequency (1.2, 1.6
            // and 2.0 Hz) and phase offset. Stopped bars rest at 30%.
            double level = running ? 0.55 + 0.45 * Math.sin(t * 2 * Math.PI * (1.2 + 0.4 * i) + i) : 0.3;
            float left = i * 2 * barWidth;
            canvas.drawRect(left, (float) (getHeight() * (1 - level)), left + barWidth, getHeight(), paint);
        }
    }
}
