/*
 * Callback pair a download list row uses to report a tap or a delete tap by row position.
 */
package com.lordalix.app.myDownload.interfaces;

import android.view.View;

public interface MyDownloadItemOnClick  {
    void musicItemOnclick(View.OnClickListener view, int position);
    void musicItemDelOnclick(View.OnClickListener view, int position);
}
