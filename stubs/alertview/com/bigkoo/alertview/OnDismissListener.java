// Stand-in for AlertView 1.0.x (com.bigkoo.alertview), written for this project: not the real library.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
