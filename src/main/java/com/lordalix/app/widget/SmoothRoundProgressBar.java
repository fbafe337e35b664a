/*
 * animator doubles as the state: null means at rest and non-null means animating. startAnim
 * creates an endlessly repeating 1.2s linear ValueAnimator whose updates store fraction and
 * invalidate. onDraw reads fraction to place the moving segment. stopAnim and detaching cancel and
 * drop the animator, so the next draw shows the resting bar.
 */
package com.lordalix.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A thin loading bar with round ends. While startAnim runs, a segment fading from transparent to
 * the end colour slides across again and again; at rest the whole bar is drawn in the end colour
 * (so a transparent end colour hides it).
 */
public class SmoothRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int endColor = Color.TRANSPARENT;
    private float fraction;
    private ValueAnimator animator;

    public SmoothRoundProgressBar(Context context) {
        this(context, null);
    }

    public SmoothRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void startAnim() {
        // A second call while running keeps the current animation instead of stacking another.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // A radius of half the height makes the ends fully round.
        float radius = getHeight() / 2f;
        if (animator == null) {
            paint.setShader(null);
            paint.setColor(endColor);
            rect.set(0, 0, w, getHeight());
        } else {
            float segment = w / 3;
            // The segment is a third of the width, and its right edge runs from 0 to w + segment,
            // so it enters from beyond the left edge and leaves wholly past the right. For
            // example, with w=300 and fraction 0.5 it spans 100..200.
            float right = (w + segment) * fraction;
            rect.set(right - segment, 0, right, getHeight());
            paint.setColor(Color.BLACK); // opaque, so the shader's own alpha applies
            // Clearing the alpha byte makes the gradient start fully transparent at the segment's
            // left and reach the end colour at its right.
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, endColor & 0x00FFFFFF, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
