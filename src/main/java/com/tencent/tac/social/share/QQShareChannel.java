/*
 * Routes shares to the QQ app. init points the inherited package and entry fields at QQ. shareFile
 * and shareUrl fill a Bundle of request keys, which sendToQQ hands to the SocialQQ API before
 * returning a transaction id from genTransaction. Other file types and the availability check use
 * the inherited system-share handling.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.social.SocialQQ;

class QQShareChannel extends SystemShareChannel {

    /**
     * One listener serves every instance of this channel, and each callback replaces the result it
     * stored before.
     */
    static QQShareListener listener = new QQShareListener();

    QQShareChannel() {
        init();
    }

    private void init() {
        this.packageName = "com.tencent.mobileqq";
        this.entryName = "com.tencent.mobileqq.activity.JumpActivity";
    }

    @Override
    boolean canShare(Activity activity, ShareContext shareContext) {
        return super.canShare(activity, shareContext);
    }

    @Override
    public String shareFile(Activity activity, FileObject fileObject) {
        // A content type 4 file is sent as a local image path with req_type 5; any other type goes
        // to the inherited file handling.
        if (fileObject.getContentType() == 4) {
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", fileObject.getFilePath());
            return sendToQQ(activity, params);
        } else {
            return super.shareFile(activity, fileObject);
        }
    }

    @Override
    public String shareUrl(Activity activity, UrlObject urlObject) {
        Bundle params = new Bundle();
        // Content type 1 adds its data URL as audio_url with req_type 2; every other type is sent
        // with req_type 1.
        if (urlObject.getContentType() == 1) {
            params.putInt("req_type", 2);
            params.putString("audio_url", urlObject.metadata.getDataUrl());
        } else {
            params.putInt("req_type", 1);
        }
        params.putString("title", urlObject.getMetadata().getTitle());
        params.putString("summary", urlObject.getMetadata().getDescription());
        params.putString("targetUrl", urlObject.getUrl(getChannelName()));
        // imageUrl is put only when a thumbnail URL exists, so no null goes into the Bundle.
        if (urlObject.getMetadata().getThumbUrl() != null) {
            params.putString("imageUrl", urlObject.getMetadata().getThumbUrl());
        }
        return sendToQQ(activity, params);
    }

    private String sendToQQ(Activity activity, Bundle params) {
        QCloudLogger.d("tacApp", "QQ share: " + params);
        SocialQQ.getInstance(activity).getApi().shareToQQ(activity, params, listener);
        return genTransaction();
    }
}
