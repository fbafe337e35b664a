/*
 * A ViewPager that scrolls itself. A single Runnable advances the current item by one and then
 * re-posts itself, and restart is the only place that schedules it. setAdapter, attaching to a
 * window and lifting a finger all call restart, while a touch down and detaching cancel the
 * Runnable. Since a LoopViewPagerAdapter with two or more images reports Integer.MAX_VALUE pages,
 * moving forward one page at a time practically never reaches the end.
 */
package com.lordalix.app.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager. Given a LoopViewPagerAdapter with two or more images it starts in the middle of
 * the endless page range and moves one page forward every few seconds while it is on screen and
 * not being touched.
 */
public class AutoLoopViewPager extends ViewPager {

    /**
     * Delay in milliseconds between automatic moves. The same delay applies again after a touch
     * ends.
     */
    private static final long INTERVAL_MS = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Animated move of one page. The Runnable then queues itself again, so the loop runs
            // until removeCallbacks stops it.
            setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopViewPagerAdapter) {
            int realCount = ((LoopViewPagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                // Starts on a page that shows image 0. For example, middle is 1073741823; with 4
                // images, 1073741823 % 4 = 3, giving item 1073741820, and 1073741820 % 4 = 0.
                int middle = Integer.MAX_VALUE / 2;
                setCurrentItem(middle - middle % realCount, false);
            }
        }
        // Restarting here also cancels any run that was queued for the previous adapter.
        restart();
    }

    private boolean loops() {
        return getAdapter() instanceof LoopViewPagerAdapter
                && ((LoopViewPagerAdapter) getAdapter()).getRealCount() > 1;
    }

    private void restart() {
        // Removing first keeps at most one run queued, so repeated restart calls do not speed up
        // the scrolling.
        removeCallbacks(next);
        // Nothing is queued for a single image, an empty list, any other adapter type, or a pager
        // not yet on screen. onAttachedToWindow calls restart again later.
        if (loops() && isAttachedToWindow()) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Automatic scrolling pauses while a finger is down, so the pager does not move under
            // the user's touch.
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        // The event always continues to the normal ViewPager handling, so manual swiping still
        // works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the Runnable from keeping the pager busy while it is off
        // screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
