/*
 * Shares to QZone through the QQ API, with a static listener. Text, URLs and files become Bundles
 * for publishToQzone or shareToQzone. canShare rejects a single plain file, and any multi-item
 * share whose type is not 4, before running the inherited check. shareFile wraps a type 4 or type
 * 2 file into a one-item list, so single and multi-file shares both build their request in
 * shareMultiFile. Other types use the inherited handling.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.social.SocialQQ;

import java.util.ArrayList;
import java.util.List;

class QZoneShareChannel extends SystemShareChannel {

    /**
     * This is a different static field from the one in the QQ channel, so QZone results are stored
     * apart from QQ results.
     */
    static QQShareListener listener = new QQShareListener();

    @Override
    boolean canShare(Activity activity, ShareContext shareContext) {
        if (shareContext.isPlainFile()) {
            return false;
        }
        if (shareContext.isMultiple() && shareContext.getType() != 4) {
            return false;
        }
        return super.canShare(activity, shareContext);
    }

    @Override
    public String shareText(Activity activity, String content) {
        Bundle params = new Bundle();
        params.putString("summary", content);
        params.putInt("req_type", 3);
        QCloudLogger.d("tacApp", "QZone share: " + params);
        SocialQQ.getInstance(activity).getApi().publishToQzone(activity, params, listener);
        return genTransaction();
    }

    @Override
    public String shareUrl(Activity activity, UrlObject urlObject) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", urlObject.metadata.getTitle());
        params.putString("summary", urlObject.metadata.getDescription());
        params.putString("targetUrl", urlObject.getUrl(getChannelName()));
        // QZone takes thumbnails as a list. The list is put even when it is empty and holds at
        // most the one thumbnail URL.
        ArrayList<String> images = new ArrayList<>(1);
        if (urlObject.metadata.getThumbUrl() != null) {
            images.add(urlObject.metadata.getThumbUrl());
        }
        params.putStringArrayList("imageUrl", images);

        QCloudLogger.d("tacApp", "QZone share: " + params);
        SocialQQ.getInstance(activity).getApi().shareToQzone(activity, params, listener);
        return genTransaction();
    }

    @Override
    public String shareFile(Activity activity, FileObject fileObject) {

        if (fileObject.getContentType() == 4 || fileObject.getContentType() == 2) {
            List<Attachment> list = new ArrayList<>(1);
            list.add(fileObject);
            return shareMultiFile(activity, list, fileObject.metadata);
        } else {
            return super.shareFile(activity, fileObject);
        }
    }

    @Override
    public String shareMultiFile(Activity activity, List<Attachment> attachments, ObjectMetadata metadata) {
        // Only types 4 and 2 are built here, so a call made directly with any other metadata type
        // falls back before a Bundle is made.
        if (metadata.getContentType() != 4
                && metadata.getContentType() != 2) {
            return super.shareMultiFile(activity, attachments, metadata);
        }

        Bundle params = new Bundle();
        List<String> images = new ArrayList<>(attachments.size());
        String videoUri = null;
        // Attachments that are not files are skipped. For type 4 every path is collected;
        // otherwise each file overwrites videoUri, so with two video files only the second one's
        // path is sent.
        for (Attachment attachment : attachments) {
            if (!(attachment instanceof FileObject)) {
                continue;
            }
            if (metadata.getContentType() == 4) {
                images.add(((FileObject) attachment).getFilePath());
            } else {
                videoUri = ((FileObject) attachment).getFilePath();
            }
        }

        // A video path selects req_type 4. With none, the image list goes with req_type 3, and
        // that list is empty if no attachment was a file.
        if (videoUri != null) {
            params.putString("videoPath", videoUri);
            params.putInt("req_type", 4);
        } else {
            // The cast holds because images was created as an ArrayList above.
            params.putStringArrayList("imageUrl", (ArrayList<String>) images);
            params.putInt("req_type", 3);
        }

        QCloudLogger.d("tacApp", "QZone share: " + params);
        SocialQQ.getInstance(activity).getApi().publishToQzone(activity, params, listener);
        return genTransaction();
    }
}
