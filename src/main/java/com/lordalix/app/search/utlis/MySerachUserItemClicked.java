/*
 * Lets a user list item take a click listener with its position and id.
 */
package com.lordalix.app.search.utlis;

import android.view.View;

public interface MySerachUserItemClicked {
    public void setMyItemOnClickListener(View.OnClickListener listener, int pos, String id);
}
