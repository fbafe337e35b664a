/*
 * Sees each touch before the RecyclerView handles it and feeds it to a GestureDetector whose
 * listener accepts only single-tap-up. When that succeeds, it reports the row under the finger.
 */
package com.lordalix.app.feedback.onitemclicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports single taps on a RecyclerView's rows with the row view and its adapter position.
 * Touches are never consumed, so the rows keep their own handling.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // gestureDetector.onTouchEvent returns true only for the event that ends a single tap, so
        // presses, scrolls and long presses report nothing. A touch outside any row is skipped.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION, which is -1, for a row
            // being removed, and that value is passed on as is.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false lets the event go on to the rows and to the RecyclerView's scrolling.
        // For the same reason, onTouchEvent below is never reached.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
