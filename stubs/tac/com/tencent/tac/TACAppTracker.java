package com.tencent.tac;

import android.content.Context;

/**
 * Stand-in for the Tencent TAC SDK (tac-core 1.2.1), written for this project (not the real SDK): records nothing.
 */
public class TACAppTracker {

    public static void onConfigLoaded(Context context, boolean fromResources) {
    }

    public static void trackServiceActive(Context context, String service) {
    }
}
