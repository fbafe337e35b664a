// Stand-in for AlertView 1.0.x (com.bigkoo.alertview), written for this project: not the real library.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: index in the others array, or AlertView.CANCELPOSITION (-1) for the cancel button. */
    void onItemClick(Object o, int position);
}
