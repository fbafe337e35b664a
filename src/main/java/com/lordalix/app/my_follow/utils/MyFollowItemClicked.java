package com.lordalix.app.my_follow.utils;

import android.view.View;

/**
 * Lets a list item receive a click listener together with its position, audio id and track id.
 */
public interface MyFollowItemClicked {
    /**  设置View的点击事件 **/
    void setMyItemOnClickListener(View.OnClickListener listener, int position, String audioId, String trackId);
}
