/*
 * Shares to the Weibo app by building a WeiboMultiMessage and passing it to the Weibo SDK's
 * shareMessage. It handles text, bitmaps, URLs, a single image or video file, and multiple image
 * files. Content it cannot handle falls back to the inherited intent-based methods, which are
 * pinned to the Weibo composer component set in the constructor. URL shares without a thumbnail,
 * and image-file shares, decode a bitmap on a worker thread and then post the SDK call to this
 * class's handler. The share callbacks only log and report nothing back to the caller.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.social.R;
import com.tencent.tac.social.SocialWeibo;

import java.util.ArrayList;
import java.util.List;

class WeiboShareChannel extends SystemShareChannel implements WbShareCallback {

    /**
     * Separate from the parent's private handler of the same name; this one prefers the main
     * looper and is used only by this class's async paths.
     */
    private Handler handler;

    WeiboShareChannel() {
        // Pins every fallback intent from the parent class to the Weibo app, so a fallback never
        // opens a general chooser list.
        packageName = "com.sina.weibo";
        entryName = "com.sina.weibo.composerinde.ComposerDispatchActivity";

        if (Looper.getMainLooper() != null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.myLooper());
        }
    }

    @Override
    boolean canShare(Activity activity, ShareContext share) {
        // Plain files are refused, and multiple attachments are accepted only when the share type
        // is 4. After that, the parent's rule against mini programs still applies.
        if (share.isPlainFile()) {
            return false;
        }
        if (share.isMultiple() && share.getType() != 4) {
            return false;
        }
        return super.canShare(activity, share);
    }

    @Override
    public String shareText(Activity activity, String text) {
        // Null or empty text skips the SDK and falls back to a plain ACTION_SEND aimed at the
        // Weibo component.
        if (text != null && !("".equalsIgnoreCase(text))) {
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            weiboMultiMessage.textObject = createTextObject(text);
            return sendWeiboMessage(activity, weiboMultiMessage);
        }
        QCloudLogger.d("tacApp", "weibo share :text must not be null");
        return super.shareText(activity, text);
    }

    @Override
    public String shareBitmap(Activity activity, BitmapObject bitmapObject) {
        if (bitmapObject != null && bitmapObject.getBitmap() != null) {
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            // The description is optional and, when present, becomes the caption text.
            if (bitmapObject.getMetadata() != null && bitmapObject.getMetadata().getDescription() != null) {
                weiboMultiMessage.textObject = createTextObject(bitmapObject.getMetadata().getDescription());
            }
            weiboMultiMessage.imageObject = createImageObject(bitmapObject.getBitmap());
            return sendWeiboMessage(activity, weiboMultiMessage);
        }
        QCloudLogger.d("tacApp", "weibo share :bitmap must not be null");
        return super.shareBitmap(activity, bitmapObject);
    }


    @Override
    public String shareUrl(final Activity activity, UrlObject urlObject) {

        if (urlObject != null) {
            // Asks for the URL under the literal key "weibo", not under getChannelName().
            final String url = urlObject.getUrl("weibo");
            if (url != null) {
                // With a caller-supplied thumbnail the message is sent right away. Without one,
                // shareUrlAsync decodes a bundled icon off this thread, and the id is returned
                // before the send happens.
                if (urlObject.getMetadata() != null && urlObject.getMetadata().getThumb() != null) {
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                    if (urlObject.getMetadata().getDescription() != null) {
                        weiboMultiMessage.textObject = createTextObject(urlObject.getMetadata().getDescription());
                    }

                    weiboMultiMessage.mediaObject = createWebpageObject(urlObject.getMetadata().getThumb(), url);
                    return sendWeiboMessage(activity, weiboMultiMessage);
                }

                shareUrlAsync(activity, url, urlObject.getMetadata());
                return genTransaction();
            }
        }
        QCloudLogger.d("tacApp", "weibo share :bitmap and url must not be null");

        // Reached only when urlObject or its Weibo URL is null.
        return super.shareUrl(activity, urlObject);
    }

    private void shareUrlAsync(final Activity activity, final String url, final ObjectMetadata metadata) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                if (metadata != null && metadata.getDescription() != null) {
                    weiboMultiMessage.textObject = createTextObject(metadata.getDescription());
                }

                //设置缩略图
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_tac_share_weibo);
                // The bundled Weibo drawable decoded just above serves as the link thumbnail.
                weiboMultiMessage.mediaObject = createWebpageObject(thumb, url);

                // Posting moves the SDK call from the worker thread onto the handler's looper,
                // normally the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendWeiboMessage(activity, weiboMultiMessage);
                    }
                });
            }
        }).start();
    }

    @Override
    public String shareFile(Activity activity, FileObject fileObject) {
        // Reads contentType from the metadata, whereas the parent uses
        // fileObject.getContentType(). 2 means video, 4 means image, and any other value falls
        // back to the parent's intent share.
        if (fileObject != null && fileObject.getFilePath() != null && fileObject.getMetadata() != null) {
            int contentType = fileObject.getMetadata().getContentType();
            if (contentType == 2) {
                String videoPath = fileObject.getFilePath();

                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                // With no description, a localized default caption from resources is used.
                if (fileObject.getMetadata().getDescription() == null) {
                    final String desc = activity.getResources().getString(R.string.tac_share_weibo_video);
                    weiboMultiMessage.textObject = createTextObject(desc);
                } else {
                    weiboMultiMessage.textObject = createTextObject(fileObject.getMetadata().getDescription());
                }

                weiboMultiMessage.videoSourceObject = createVideoObject(getUri(videoPath));
                return sendWeiboMessage(activity, weiboMultiMessage);
            } else if (contentType == 4) {
                shareImageFileAsync(activity, fileObject.getFilePath(), fileObject.getMetadata() != null ? fileObject.getMetadata().getDescription() : null);
                return genTransaction();
            }
        }

        QCloudLogger.d("tacApp", "weibo share :only support images file or video file");
        return super.shareFile(activity, fileObject);
    }

    private void shareImageFileAsync(final Activity activity, final String imagePath, final String desc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                if (desc != null) {
                    weiboMultiMessage.textObject = createTextObject(desc);
                }

                // Decoding happens on the worker thread. If it fails, only the fail callback's log
                // line is produced: no fallback share is tried, and the caller already holds an
                // id.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    QCloudLogger.d("tacApp", "weibo share :image file could not be decoded");
                    onWbShareFail();
                    return;
                }

                weiboMultiMessage.imageObject = createImageObject(bitmap);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendWeiboMessage(activity, weiboMultiMessage);
                    }
                });
            }
        }).start();
    }

    @Override
    public String shareMultiFile(Activity activity, List<Attachment> attachments, ObjectMetadata metadata) {
        // Handles only contentType 4. Attachments whose path is null are skipped, so three files
        // with one null path give two URIs; if none remain, the parent's multi-file intent is
        // used.
        if (attachments != null && metadata != null) {

            int contentType = metadata.getContentType();

            if (contentType == 4) {
                ArrayList<Uri> uriList = new ArrayList<>();

                for (Attachment attachment : attachments) {
                    FileObject fileObject = (FileObject) attachment;
                    String imagePath = fileObject.getFilePath();
                    if (imagePath != null) {
                        Uri uri = getUri(imagePath);
                        uriList.add(uri);
                    }
                }

                if (uriList.size() > 0) {
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                    if (metadata.getDescription() == null) {
                        final String desc = activity.getResources().getString(R.string.tac_share_weibo_image);
                        weiboMultiMessage.textObject = createTextObject(desc);
                    } else {
                        weiboMultiMessage.textObject = createTextObject(metadata.getDescription());
                    }

                    weiboMultiMessage.multiImageObject = createMultiImageObject(uriList);

                    return sendWeiboMessage(activity, weiboMultiMessage);
                }
            }
        }

        QCloudLogger.d("tacApp", "weibo share :only support multi images file");
        return super.shareMultiFile(activity, attachments, metadata);
    }

    /**
     * The returned id is made right after shareMessage and does not reflect whether the Weibo
     * share succeeds.
     */
    private String sendWeiboMessage(Activity activity, WeiboMultiMessage weiboMultiMessage) {
        QCloudLogger.d("tacApp", "WeiBo share");
        SocialWeibo.getInstance(activity).getApi().shareMessage(weiboMultiMessage, false);
        return genTransaction();
    }

    private TextObject createTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }


    private ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);

        return imageObject;
    }


    private WebpageObject createWebpageObject(Bitmap thumb, String url) {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.setThumbImage(thumb);
        webpageObject.actionUrl = url;
        return webpageObject;
    }

    private VideoSourceObject createVideoObject(Uri uri) {
        VideoSourceObject videoObject = new VideoSourceObject();
        videoObject.videoPath = uri;
        return videoObject;
    }

    private MultiImageObject createMultiImageObject(List<Uri> uriList) {
        // Copies into a new ArrayList so the SDK object holds its own list, separate from the
        // caller's.
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        for (Uri uri : uriList) {
            uriArrayList.add(uri);
        }

        MultiImageObject multiImageObject = new MultiImageObject();
        multiImageObject.setImageList(uriArrayList);

        return multiImageObject;
    }

    /**
     * The callbacks only log; no result reaches whoever received the transaction id.
     */
    @Override
    public void onWbShareSuccess() {
        QCloudLogger.d("tacApp", "weibo share :success");
    }

    @Override
    public void onWbShareCancel() {
        QCloudLogger.d("tacApp", "weibo share :cancel");
    }

    @Override
    public void onWbShareFail() {
        QCloudLogger.d("tacApp", "weibo share :failed");
    }
}
