/*
 * Declares a listener-setter for an item click that carries the item's position and a string.
 */
package com.lordalix.app.my_Audio.utils;

import android.view.View;

public interface MyAudioDeleteitemOnClick {
    void setMyItemOnClickListener(View.OnClickListener onClickListener,int position,String ss);
}
