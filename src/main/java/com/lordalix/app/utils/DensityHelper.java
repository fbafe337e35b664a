package com.lordalix.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen adaptation in "pt" of a design drawn 750 pt wide: one pt is screen width / 750 pixels.
 */
public class DensityHelper {
    private static float sDesignWidth = 750f;

    /**
     * Makes the pt unit of this context's (and the application's) resources equal screen width /
     * designWidth, so layouts written in pt fill the width the same way on every screen. Call it
     * before inflating.
     */
    public static void resetDensity(Context context, float designWidth) {
        sDesignWidth = designWidth;
        apply(context.getResources().getDisplayMetrics());
        if (context.getApplicationContext() != null) {
            apply(context.getApplicationContext().getResources().getDisplayMetrics());
        }
    }

    private static void apply(DisplayMetrics dm) {
        dm.xdpi = dm.widthPixels / sDesignWidth * 72f;
    }

    /** Pixels for a length in design pt, e.g. 375 pt is half the screen width. */
    public static float pt2px(Context context, float pt) {
        return pt * context.getResources().getDisplayMetrics().widthPixels / sDesignWidth;
    }
}
