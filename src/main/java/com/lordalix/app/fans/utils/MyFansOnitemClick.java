/*
 * Reports a click in a fans-list row, with its position, user id and follow state.
 */
package com.lordalix.app.fans.utils;

import android.view.View;

public interface MyFansOnitemClick {
    void setMyItemOnClickListener(View.OnClickListener mListener, int position, String userid, String followstate);
}
