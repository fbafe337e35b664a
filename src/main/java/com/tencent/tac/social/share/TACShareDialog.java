/*
 * Entry point for sharing. share sets up an attachment's metadata according to its type, wraps it
 * in a ShareContext, and shareWithAvailableChannels keeps the registered channels whose canShare
 * accepts it. With more than one candidate the renderer's chooser is shown, with exactly one it is
 * shared directly, and with none the content is only logged. Sharing records a button push, runs
 * the channel, then either counts success at once or starts the tracker's countdown.
 * getQQShareResult cancels that countdown after reporting the onActivityResult outcome for QQ and
 * QZONE.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACAppTracker;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * TACShareDialog为调用者提供拉起系统分享面板的功能接口
 */
public class TACShareDialog {

    private ShareUIRenderer renderer;

    /**
     * The static registry from ShareChannel itself; its order sets the order of buttons in the
     * chooser.
     */
    private ShareChannel[] channels;


    public TACShareDialog() {
        this(new DefaultUIRenderer());
    }

    public TACShareDialog(ShareUIRenderer renderer) {
        this.renderer = renderer;
        this.channels = ShareChannel.getChannels();
    }


    /**
     * 手动调用该方法进行上报统计；
     * <br>注：该方法只是实现分享数据的上报，为真正的打开系统分享面板不进行其他操作
     */
    public void onPageView() {
        ShareEventTracker.trackPageView();
    }

    /**
     * Attachments outside the five checked types fall through and nothing is shared, but service
     * activity is still tracked at the end.
     */
    public void share(Activity activity, Attachment attachment) {
        // 推导出content type、补全各分享渠道需要的特殊参数
        if (attachment instanceof PlainTextObject) {
            PlainTextObject textData = (PlainTextObject) attachment;
            // Forced to text/plain, replacing any MIME type the caller set. The content type stays
            // as the caller set it, or is inferred as 0.
            textData.metadata.setMimeType("text/plain");
            ShareContext context = new ShareContext(textData);

            shareWithAvailableChannels(activity, context);

        } else if (attachment instanceof BitmapObject) {
            BitmapObject bitmapData = (BitmapObject) attachment;
            // 4：图片类型
            bitmapData.metadata.setContentType(4);
            final ShareContext context = new ShareContext(bitmapData);
            shareWithAvailableChannels(activity, context);

        } else if (attachment instanceof UrlObject) {
            UrlObject urlData = (UrlObject) attachment;
            final ShareContext context = new ShareContext(urlData);

            shareWithAvailableChannels(activity, context);

        } else if (attachment instanceof MiniProgramObject) {
            MiniProgramObject miniData = (MiniProgramObject) attachment;
            final ShareContext context = new ShareContext(miniData);

            shareWithAvailableChannels(activity, context);

        } else if (attachment instanceof FileObject) {
            FileObject fileData = (FileObject) attachment;
            // The type is guessed from the path's extension only when the caller set none, and it
            // may stay null for an unknown extension.
            if (fileData.metadata.getMimeType() == null) {
                fileData.metadata.setMimeType(getMimeTypeFromUrl(fileData.getFilePath()));
            }
            final ShareContext context = new ShareContext(fileData);
            shareWithAvailableChannels(activity, context);
        }

        TACAppTracker.trackServiceActive(activity, "share");
    }

    /**
     * 多图分享
     * @param activity Java Activity
     */
    public void share(Activity activity, List<FileObject> attachments) {
        share(activity, attachments, new ObjectMetadata.Builder().build());
    }

    /**
     * 多图分享
     * @param activity Java Activity
     * @param attachments 分享文件列表
     * @param metadata 分享内容元数据
     */
    public void share(Activity activity, List<FileObject> attachments, ObjectMetadata metadata) {
        // 一张图时按单图处理
        if (attachments.size() == 1) {
            // setMetadata ignores null, so null metadata keeps the file's own. An empty list is
            // not special-cased and goes to the multi-file branch.
            FileObject attachment = attachments.get(0);
            attachment.setMetadata(metadata);
            // The single-attachment overload tracks service activity itself, so this branch does
            // not repeat it.
            share(activity, attachment);
        } else {
            final ShareContext context = new ShareContext(attachments, metadata);
            shareWithAvailableChannels(activity, context);

            TACAppTracker.trackServiceActive(activity, "share");
        }
    }

    /**
     * QQ和QQ空间的分享回调不会进入到TACShareDialog，需要在Activity中的onActivityResult调用获取分享结果
     * @param requestCode Activity的onActivityResult方法中的requestCode
     * @param resultCode Activity的onActivityResult方法中的resultCode
     * @param data Activity的onActivityResult方法中的data
     * @return ShareResult QQ和QQ空间的分享结果
     */
    public ShareResult getQQShareResult(int requestCode, int resultCode, Intent data) {
        ShareResult shareResult = null;

        if (requestCode == 10104) {
            // QZone share

            Tencent.onActivityResultData(requestCode, resultCode, data, QZoneShareChannel.listener);

            // The channel's static listener was just handed the activity result, and its stored
            // result is read back. The null transaction removes every pending countdown for the
            // channel, so the timer cannot report a second success.
            shareResult = QZoneShareChannel.listener.getResult();
            if (shareResult != null && shareResult.getResult() == ShareResult.RESULT_SUCCESS) {
                ShareEventTracker.trackShareSuccess(ShareChannel.QZONE);
            }
            ShareEventTracker.removePendingWaitingMessage(ShareChannel.QZONE, null);

        } else if (requestCode == 10103) {
            // QQ share

            Tencent.onActivityResultData(requestCode, resultCode, data, QQShareChannel.listener);

            shareResult = QQShareChannel.listener.getResult();
            if (shareResult != null && shareResult.getResult() == ShareResult.RESULT_SUCCESS) {
                ShareEventTracker.trackShareSuccess(ShareChannel.QQ);
            }
            ShareEventTracker.removePendingWaitingMessage(ShareChannel.QQ, null);

        }

        // Null for any other request code, or when the listener holds no result.
        return shareResult;
    }

    private String getMimeTypeFromUrl(String url) {
        String type = null;
        // The lookup goes by extension only; the file's contents are never read.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private void shareWithAvailableChannels(Activity activity, final ShareContext context) {
        // Ids are collected in registry order, skipping empty slots.
        List<Integer> availableChannels = new ArrayList<>(channels.length);
        for (ShareChannel channel : channels) {
            if (channel != null) {
                if(channel.canShare(activity, context)){
                    availableChannels.add(channel.getId());
                }
            }
        }

        // Example: if only QQ and SYSTEM accept the context, the chooser shows those two; if only
        // SYSTEM does, it is shared at once with no UI.
        if (availableChannels.size() > 1) {
            int[] ids = new int[availableChannels.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = availableChannels.get(i);
            }

            // The callback captures this context, so a later selection shares the same content.
            renderer.showChooser(activity, ids, new Callback() {
                @Override
                public void onChannelSelected(Activity activity, int channel) {
                    shareViaChannel(activity, channel, context);
                }
            });

        } else if (availableChannels.size() == 1) {
            shareViaChannel(activity, availableChannels.get(0), context);

        } else {
            QCloudLogger.w(ShareChannel.LOG_TAG, "Doesn't support share this type : " + context);
        }
    }

    private void shareViaChannel(Activity activity, int channel, ShareContext context) {
        ShareEventTracker.trackButtonPush(channel);
        // forId throws for an id not in the registry, so a custom renderer must pass back one of
        // the ids it was given.
        ShareChannel shareChannel = ShareChannel.forId(channel);
        String transaction = shareChannel.share(activity, context);
        trackShareResult(channel, transaction);
    }

    private void trackShareResult(int channel, String transaction) {
        // WEIBO and SYSTEM count as a success immediately. Every other channel waits for the
        // countdown, which reports success after a minute unless removePendingWaitingMessage
        // cancels it first.
        if (channel == ShareChannel.WEIBO || channel == ShareChannel.SYSTEM) {
            ShareEventTracker.trackShareSuccess(channel);
        } else {
            ShareEventTracker.startCountdown(channel, transaction);
        }
    }


    /**
     * TACShareDialog的回调接口，可用于自定义UI交互后与TACShareDialog的交互完成分享数据的发送和结束
     */
    public interface Callback {

        /**
         * 自定义交互完成，选择需要分享到的目的地后，通过调用该方法，实现与TACShareDialog的分享数据交互
         * @param activity Java Activity
         * @param channel 需要分享到的目的渠道（WECHAT_SESSION，WECHAT_TIMELINE，WECHAT_FAVORITE，QQ，QZONE，WEIBO，SYSTEM）
         */
        void onChannelSelected(Activity activity, int channel);

    }
}
