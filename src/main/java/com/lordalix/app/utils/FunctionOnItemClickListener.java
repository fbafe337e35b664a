package com.lordalix.app.utils;

import android.view.View;

public interface FunctionOnItemClickListener {
    /**
     * Receives the listener to attach and the tapped item's name and id.
     */
    void setMyItemOnClickListener(View.OnClickListener listener, String itemName, String itemId);
}
