package com.lordalix.app.player.utils;

import android.view.View;

/**
 * Row clicks of the play queue popup: a tap on a row, and its delete button (which also passes
 * the row's database id).
 */
public interface PlayerOnItemClickListener {

    void setPlayerOnItemClickListener(View.OnClickListener listener, int position, String audioId,
                                      String auditId, String url);

    void setPlayerOnItem2ClickListener(View.OnClickListener listener, long id, int position,
                                       String audioId, String auditId, String url);
}
