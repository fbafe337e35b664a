package com.lordalix.app.utils;

import android.view.View;

public interface MyOnItemClickListener {
    /**
     * Receives the listener to attach, the item position and two values of the item (for a
     * category: its name and id).
     */
    void setMyItemOnClickListener(View.OnClickListener listener, int position, String name, String id);
}
