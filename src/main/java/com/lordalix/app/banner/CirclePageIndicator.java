/*
 * Draws one dot per real banner page and repaints whenever the attached pager selects a page.
 * setViewPager moves the page listener from any previous pager to the new one. The dot count comes
 * from LoopViewPagerAdapter.getRealCount when the adapter is that type, and from getCount
 * otherwise. onMeasure sizes the height to one dot plus stroke and padding unless the height is
 * exact, and onDraw lays the dots out centred, three radii apart.
 */
package com.lordalix.app.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, centred, one per real page; the current page's dot is filled with
 * the fill colour, the others with the page colour, each optionally outlined.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 6 by default. It also sets the spacing of 3 × radius and the wrap
     * height.
     */
    private float radius = 6;
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // By default pages are semi-transparent white and the current page is opaque white. A
        // stroke width of 0 means onDraw draws no outlines.
        pagePaint.setColor(0x88FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the old pager stops a replaced pager from triggering redraws here.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // The argument must not be null, because the listener is added to it directly.
        viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Layout is requested because the measured height depends on the radius.
        requestLayout();
        invalidate();
    }

    private int getRealCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof LoopViewPagerAdapter) {
            return ((LoopViewPagerAdapter) adapter).getRealCount();
        }
        // With no pager or no adapter the count is 0, and onDraw draws nothing.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Wrap height is the dot diameter plus stroke width, rounded up, plus vertical
            // padding; for example, radius 6 and stroke 2 give 14 before padding.
            height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth())
                    + getPaddingTop() + getPaddingBottom();
        }
        // Width simply follows the parent's spec; it does not depend on the number of dots.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        // Returning for zero or one page hides a lone dot and avoids a modulo by zero on the next
        // line.
        if (count <= 1) {
            return;
        }
        // Maps the pager's item to a real index; for example, item 7 with 3 images gives dot 1.
        int current = viewPager.getCurrentItem() % count;
        float spacing = radius * 3;
        // Centres the row across the full view width, ignoring horizontal padding. For example,
        // width 300, 4 dots and radius 6 give spacing 18, so cx starts at (300 − 54) / 2 = 123 and
        // the dots sit at 123, 141, 159 and 177.
        float cx = (getWidth() - (count - 1) * spacing) / 2f;
        // Vertical centre of the area inside the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++, cx += spacing) {
            canvas.drawCircle(cx, cy, radius, i == current ? fillPaint : pagePaint);
            // The outline is drawn over the fill only when a positive stroke width was set.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }
}
