package com.lordalix.app.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Shares a link as text through the system: straight to WeChat when it is installed, otherwise
 * through the chooser. WeChat itself lets the user pick a chat or Moments.
 */
public class ShareUtils {
    private static final String WECHAT = "com.tencent.mm";

    /**
     * platform: "WEIXIN" (a chat) or "FRIEND" (Moments); linkLabel precedes the URL in the text.
     * imageUrl and thumb are not sent by a text share.
     */
    public void share(Activity activity, String title, String url, String content, String imageUrl,
                      String platform, String linkLabel, Bitmap thumb) {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append('\n');
        }
        if (content != null && !content.isEmpty()) {
            text.append(content).append('\n');
        }
        text.append(linkLabel == null ? "" : linkLabel + ": ").append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(WECHAT);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, "FRIEND".equals(platform) ? "分享到朋友圈" : "分享给微信好友");
        }
        activity.startActivity(intent);
    }
}
