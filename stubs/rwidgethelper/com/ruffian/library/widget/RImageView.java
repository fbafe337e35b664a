// Stand-in for RWidgetHelper 1.1.x (com.ruffian.library.widget), written for this project: not the real library.
// An ImageView clipped to a circle (attribute is_circle) or to rounded corners (attribute corner_radius).
// The attributes are looked up by name in the app's resources, so they apply only where the app declares them.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {
    private boolean mIsCircle;
    private float mCornerRadius;
    private final Path mPath = new Path();

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        int circleAttr = getResources().getIdentifier("is_circle", "attr", context.getPackageName());
        int radiusAttr = getResources().getIdentifier("corner_radius", "attr", context.getPackageName());
        if (circleAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{circleAttr});
            mIsCircle = a.getBoolean(0, false);
            a.recycle();
        }
        if (radiusAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{radiusAttr});
            mCornerRadius = a.getDimension(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsCircle && mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mPath.reset();
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        if (mIsCircle) mPath.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, Path.Direction.CW);
        else mPath.addRoundRect(r, mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
