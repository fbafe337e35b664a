// Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator), written for this project: not the real library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/** A rounded line at the bottom under the current title, sliding toward the next one as the pager moves. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator(), mEndInterpolator = new LinearInterpolator();
    private float mLineHeight, mLineWidth, mXOffset, mRoundRadius;
    private List<Integer> mColors;
    private List<RectF> mPositions;
    private final RectF mLineRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /** Ignored in MODE_EXACTLY. */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** One colour per page, used in turn. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) return;
        // This stub uses only the current page's colour, where MagicIndicator's LinePagerIndicator
        // blends the current and next page colours by positionOffset.
        if (mColors != null && !mColors.isEmpty()) mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        RectF current = mPositions.get(Math.max(0, Math.min(position, mPositions.size() - 1)));
        RectF next = mPositions.get(Math.max(0, Math.min(position + 1, mPositions.size() - 1)));
        float[] c = edges(current), n = edges(next);
        mLineRect.left = c[0] + (n[0] - c[0]) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = c[1] + (n[1] - c[1]) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    private float[] edges(RectF r) {
        if (mMode == MODE_EXACTLY) return new float[]{r.centerX() - mLineWidth / 2, r.centerX() + mLineWidth / 2};
        // MODE_WRAP_CONTENT falls through to this line like MODE_MATCH_EDGE, using the title's
        // outer edges, while MagicIndicator measures that mode from the title's text bounds.
        return new float[]{r.left + mXOffset, r.right - mXOffset};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<RectF> dataList) {
        mPositions = dataList;
    }
}
