package com.lordalix.app.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lordalix.app.utils.CommonTools;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link to WeChat through the Umeng share SDK, as a web card with a title, a text and a
 * thumbnail. The outcome is shown as a toast.
 */
public class ShareUtils {

    /**
     * platform: "WEIXIN" (a chat) or "FRIEND" (Moments). The card's text is content, or linkLabel
     * when there is none; imageUrl is not used, the thumbnail is thumb.
     */
    public void share(final Activity activity, String title, String url, String content, String imageUrl,
                      String platform, String linkLabel, Bitmap thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(TextUtils.isEmpty(content) ? linkLabel : content);
        if (thumb != null) {
            web.setThumb(new UMImage(activity, thumb));
        }
        new ShareAction(activity)
                .setPlatform("FRIEND".equals(platform) ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        CommonTools.showToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        CommonTools.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        CommonTools.showToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
