/*
 * Custom slider view with POINTS evenly spaced ticks. left() and step() derive the track from the
 * current width and padding, and onDraw and onTouchEvent both use them, so drawn and touched
 * positions match. While a finger is down, thumbX holds the clamped x. On release it returns to -1
 * and the thumb is drawn from position again.
 */
package com.lordalix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A font-size slider: a line with POINTS steps, small "A" on the left and big "A" on the right.
 * Tapping or dragging moves the thumb; on release it snaps to the nearest step and reports it
 * (0 = smallest).
 */
public class SetTextSizeView extends View {

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private static final int POINTS = 5;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnPointResultListener listener;
    private int position;
    /**
     * -1 means no drag is in progress, and onDraw places the thumb at the stored step.
     */
    private float thumbX = -1;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    /** Puts the thumb on a step without reporting it. */
    public void setDefaultPos(int position) {
        // Input is clamped to 0..POINTS-1, e.g. 7 becomes 4. Clearing thumbX keeps an earlier drag
        // position from overriding the new step.
        this.position = Math.max(0, Math.min(POINTS - 1, position));
        thumbX = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 60dp but yields to an exact or at-most spec from the parent.
        int h = resolveSize((int) (60 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    private float left() {
        return getPaddingLeft() + 40 * density;
    }

    private float step() {
        // A 40dp margin is kept at each end. Example: a 440px-wide view at density 1 with no
        // padding gives a 360px track and a step of 90, with ticks at 40, 130, 220, 310 and 400.
        return (getWidth() - getPaddingRight() - 40 * density - left()) / (POINTS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = left();
        float step = step();
        canvas.drawLine(left, y, left + step * (POINTS - 1), y, linePaint);
        for (int i = 0; i < POINTS; i++) {
            float x = left + step * i;
            canvas.drawLine(x, y - 4 * density, x, y + 4 * density, linePaint);
        }
        textPaint.setTextSize(12 * density);
        // Each letter is centred in the margin outside its end of the track, and the large one
        // sits 3dp lower.
        canvas.drawText("A", left / 2 + getPaddingLeft() / 2f, y + 4 * density, textPaint);
        textPaint.setTextSize(20 * density);
        canvas.drawText("A", getWidth() - (getWidth() - left - step * (POINTS - 1)) / 2, y + 7 * density, textPaint);
        float x = thumbX >= 0 ? thumbX : left + step * position;
        canvas.drawCircle(x, y, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = left();
        float step = step();
        // Touches past either end are clamped, so dragging beyond the right end reports the last
        // step.
        float x = Math.max(left, Math.min(left + step * (POINTS - 1), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                thumbX = x;
                break;
            case MotionEvent.ACTION_UP:
                thumbX = -1;
                // Rounding snaps to the nearest tick: with left 40 and step 90, a release at x=200
                // gives round(1.78) = 2. A step of zero or less, as in a view too narrow for the
                // margins, yields 0.
                position = step > 0 ? Math.round((x - left) / step) : 0;
                if (listener != null) {
                    listener.onPointResult(position);
                }
                break;
            default:
                // Other actions, such as a cancel, drop the drag position without reporting a
                // step.
                thumbX = -1;
        }
        invalidate();
        return true;
    }
}
