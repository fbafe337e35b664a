/*
 * Callback for clicks on a history row and on its delete control, passing the row position.
 */
package com.lordalix.app.histroy;

import android.view.View;

public interface HistroyItemOnClick {
    void histroyItemOnclick(View.OnClickListener v, int position);

    void histroyItemDelOnclick(View.OnClickListener v,int position);
}
