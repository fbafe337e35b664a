/*
 * Sends shares to WeChat through the open SDK, one scene per instance. The scene picks the target
 * screen for the inherited system share, the scene code of each request and the transaction id.
 * share sends mini programs directly and passes everything else to the inherited dispatch. The
 * overridden text, bitmap, file and URL methods each build a WXMediaMessage, which sendMessage
 * wraps in a SendMessageToWX request. canShare filters by scene and content before falling back to
 * the inherited check.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.social.SocialWeChat;
import com.tencent.tac.social.WeChatTransaction;

import java.io.File;

/**
 * 微信分享渠道，可以分享到聊天、朋友圈及微信收藏
 */
public class WeChatShareChannel extends SystemShareChannel {
    /**
     * These values go straight into each request's scene field and into the transaction id.
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;
    public static final int SCENE_FAVORITE = 2;

    private int scene;

    WeChatShareChannel(int scene) {
        setScene(scene);
    }

    /**
     * 设置微信分享场景
     * @param scene 微信渠道场景
     */
    WeChatShareChannel setScene(int scene) {
        this.scene = scene;
        this.packageName = "com.tencent.mm";
        // An unknown scene leaves entryName as it was, while scene and packageName are still
        // updated.
        switch (scene) {
            case SCENE_SESSION:
                this.entryName = "com.tencent.mm.ui.tools.ShareImgUI";
                break;
            case SCENE_TIMELINE:
                this.entryName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
                break;
            case SCENE_FAVORITE:
                this.entryName = "com.tencent.mm.ui.tools.AddFavoriteUI";
                break;
            default:
        }
        return this;
    }

    @Override
    String share(Activity activity, ShareContext shareContext) {
        if (shareContext.isMiniProgram()) {
            return shareMiniProgram(activity, (MiniProgramObject)shareContext.getFirstAttachment());
        } else {
            return super.share(activity, shareContext);
        }
    }

    @Override
    boolean canShare(Activity activity, ShareContext shareContext) {
        int type = shareContext.getType();
        // Timeline refuses a single plain file, and multiple items are allowed only for type 4. A
        // mini program in the session scene is accepted without the inherited check. A mini
        // program in the timeline scene, for example, still goes on to super.canShare.
        if (scene == SCENE_TIMELINE && shareContext.isPlainFile()) {
            return false;
        }
        if (shareContext.isMultiple() && type != 4) {
            return false;
        }

        if (shareContext.isMiniProgram() && scene == SCENE_SESSION) {
            return true;
        }

        return super.canShare(activity, shareContext);
    }

    @Override
    protected String genTransaction() {
        return WeChatTransaction.genShareTransaction(scene);
    }

    private String shareMiniProgram(Activity activity, MiniProgramObject miniProgramObject) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = miniProgramObject.getWebPageUrl(getChannelName());
        miniProgram.miniprogramType = 0;
        miniProgram.userName = miniProgramObject.getUserName();
        miniProgram.path = miniProgramObject.getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        // Metadata is optional; without it the message carries only the mini program object, with
        // no title, description or thumbnail.
        if (miniProgramObject.metadata != null) {
            msg.title = miniProgramObject.metadata.getTitle();
            msg.description = miniProgramObject.metadata.getDescription();
            msg.setThumbImage(miniProgramObject.metadata.getThumb());
        }
        return sendMessage(activity, msg);
    }

    @Override
    protected String shareText(Activity activity, String content) {
        WXTextObject obj = new WXTextObject(content);
        WXMediaMessage msg = new WXMediaMessage(obj);
        msg.description = content;
        QCloudLogger.d("tacApp", "Wechat share: " + content);
        return sendMessage(activity, msg);
    }

    @Override
    protected String shareBitmap(Activity activity, BitmapObject bitmapObject) {
        Bitmap bmp = bitmapObject.getBitmap();
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // The thumbnail is always scaled to 128 by 128, whatever the source's aspect ratio. Only
        // the thumbnail is logged, not the full bitmap.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 128, 128, true);
        msg.setThumbImage(thumb);
        QCloudLogger.d("tacApp", "Wechat share: " + thumb);
        return sendMessage(activity, msg);
    }

    @Override
    protected String shareFile(Activity activity, FileObject fileObject) {
        WXMediaMessage.IMediaObject mediaObject = null;
        int type = fileObject.getContentType();
        switch (type) {
            case 4:
                WXImageObject wxImageObject = new WXImageObject();
                wxImageObject.setImagePath(fileObject.getFilePath());
                mediaObject = wxImageObject;
                break;
            case 2:
                // 视频文件只能分享到朋友圈
                if (scene == SCENE_TIMELINE) {
                    mediaObject = new WXVideoFileObject(fileObject.getFilePath());
                }
                break;
            default:
                WXFileObject fileObj = new WXFileObject();
                fileObj.setFilePath(fileObject.getFilePath());
                mediaObject = fileObj;
        }

        // A video outside the timeline scene leaves mediaObject null, so it falls back to the
        // inherited file sharing instead of the SDK.
        if (mediaObject == null) {
            return super.shareFile(activity, fileObject);
        }

        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        // The title is the file's name without its directory.
        msg.title = new File(fileObject.getFilePath()).getName();
        if (fileObject.getFilePath() != null) {
            QCloudLogger.d("tacApp", "Wechat share: " + fileObject.getFilePath());
        }
        return sendMessage(activity, msg);
    }

    @Override
    protected String shareUrl(Activity activity, UrlObject urlObject) {
        WXMediaMessage.IMediaObject mediaObject = null;
        // url is used only by the log line below.
        String url = "";
        // Type 1 builds a music message that also carries the data URL, type 2 a video link and
        // any other type a web page. All of them take the link from getUrl with this channel's
        // name.
        switch (urlObject.getContentType()) {
            case 1:
                WXMusicObject music = new WXMusicObject();
                music.musicUrl = urlObject.getUrl(getChannelName());
                url = music.musicUrl;
                music.musicDataUrl = urlObject.metadata.getDataUrl();
                mediaObject = music;
                break;
            case 2:
                WXVideoObject wxVideo = new WXVideoObject();
                wxVideo.videoUrl = urlObject.getUrl(getChannelName());
                url = wxVideo.videoUrl;
                mediaObject = wxVideo;
                break;
            default:
                WXWebpageObject wxWeb = new WXWebpageObject();
                wxWeb.webpageUrl = urlObject.getUrl(getChannelName());
                url = wxWeb.webpageUrl;
                mediaObject = wxWeb;
        }

        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = (urlObject.getMetadata().getTitle());
        msg.description = (urlObject.getMetadata().getDescription());
        if (urlObject.getMetadata().getThumb() != null) {
            msg.setThumbImage(urlObject.getMetadata().getThumb());
        }
        QCloudLogger.d("tacApp", "Wechat share: " + url + ", " + urlObject.metadata);
        return sendMessage(activity, msg);
    }

    private String sendMessage(Context context, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each call makes a new transaction id, which is both set on the request and returned to
        // the caller as the id of this share.
        req.transaction = genTransaction();
        req.message = msg;
        req.scene = scene;
        SocialWeChat.getInstance(context).getApi().sendReq(req);
        return req.transaction;
    }

    /**
     * Maps a scene to a channel id; for example SCENE_FAVORITE (2) gives 3, and any value outside
     * the three scenes gives -1.
     */
    public static int getChanelIDFromScene(int scene) {
        switch (scene) {
            case WeChatShareChannel.SCENE_SESSION: return 1;
            case WeChatShareChannel.SCENE_TIMELINE: return 2;
            case WeChatShareChannel.SCENE_FAVORITE: return 3;
            default:
                return -1;
        }
    }
}
