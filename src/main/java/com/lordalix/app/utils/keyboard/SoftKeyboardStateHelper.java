/*
 * Registers itself as a global-layout listener on the root at construction. On each layout pass it
 * compares the window's visible frame with the root view's height. isSoftKeyboardOpened makes it
 * fire only on transitions, so repeated layouts with the keyboard up notify listeners once. A
 * difference of exactly a sixth changes nothing.
 */
package com.lordalix.app.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible height to tell when the soft keyboard opens or closes: the
 * keyboard counts as open while it hides more than a sixth of the screen.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View activityRootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = activityRootView.getRootView().getHeight();
        // Example: a 1920px screen with 1100px visible gives 820. That is above 1920/6 = 320, so
        // the keyboard counts as open and listeners receive 820.
        int heightDiff = screenHeight - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 6) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add another listener during its callback
            // without breaking the loop.
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 6) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
