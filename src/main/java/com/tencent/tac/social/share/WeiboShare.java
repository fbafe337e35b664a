/*
 * Wraps the Weibo SDK share handler in one process-wide instance. initWeiboSdk installs the SDK
 * and binds a WbShareHandler to an Activity. The share methods check their input and pass a
 * WeiboMultiMessage or StoryMessage to that handler. Bad input is reported through the listener's
 * onWbShareFail, and nothing is sent. doResultIntent feeds the result Intent back, so the
 * WbShareCallback methods here forward the outcome to the registered listener. initWeiboSdk must
 * run before any share method, since the constructor is private and every share uses shareHandler.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.StoryMessage;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

public class WeiboShare implements WbShareCallback {

    /**
     * Created and rebound only under the class lock in initWeiboSdk.
     */
    private static WeiboShare instance;

    /**
     * Optional; when it is unset, input errors and SDK outcomes are dropped without notice.
     */
    private WeiboShareListener listener;

    private WbShareHandler shareHandler;

    /**
     * The Activity the handler is bound to; initWeiboSdk compares against it to decide whether to
     * rebind.
     */
    private Activity activity;

    private WeiboShare(Context context, String appKey, String redirectURI, String scope) {
        // The context must be an Activity, or the cast below throws ClassCastException. The SDK is
        // installed only here, on the first call.
        WbSdk.install(context, new AuthInfo(context, appKey, redirectURI, scope));
        activity = (Activity) context;
        shareHandler = new WbShareHandler(activity);
        // registerApp follows every new handler, both here and on rebind.
        shareHandler.registerApp();
    }

    /**
     * Only the first call builds the instance. Later calls return it and ignore their other
     * arguments, but a different Activity rebinds the share handler to itself.
     */
    public static WeiboShare initWeiboSdk(Context context, String appKey, String redirectURI, String scope) {
        synchronized (WeiboShare.class) {
            if (instance == null) {
                instance = new WeiboShare(context, appKey, redirectURI, scope);
            } else if (context instanceof Activity && instance.activity != context) {
                instance.activity = (Activity) context;
                instance.shareHandler = new WbShareHandler(instance.activity);
                instance.shareHandler.registerApp();
            }
        }
        return instance;
    }

    public void setWeiboShareListener(WeiboShareListener weiboShareListener) {
        this.listener = weiboShareListener;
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

    private WebpageObject createWebpageObject(Bitmap thumb, String uri) {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.setThumbImage(thumb);
        webpageObject.actionUrl = uri;
        return webpageObject;
    }

    private VideoSourceObject createVideoObject(Uri videoUri) {
        VideoSourceObject videoSourceObject = new VideoSourceObject();
        videoSourceObject.videoPath = videoUri;
        return videoSourceObject;
    }

    private MultiImageObject createMultiImageObject(List<Uri> uriList) {
        // The Uris are copied into a fresh ArrayList, so later changes to uriList do not reach the
        // message.
        ArrayList<Uri> uris = new ArrayList<>();
        for (Uri uri : uriList) {
            uris.add(uri);
        }
        MultiImageObject multiImageObject = new MultiImageObject();
        multiImageObject.setImageList(uris);
        return multiImageObject;
    }

    public void shareText(String text) {
        // An empty string is refused just like null, and the share is abandoned.
        if (text == null || "".equalsIgnoreCase(text)) {
            if (listener != null) {
                listener.onWbShareFail("text must not be null");
            }
            return;
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = createTextObject(text);
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareImage(Bitmap bitmap) {
        if (bitmap == null) {
            if (listener != null) {
                listener.onWbShareFail("bitmap must not be null");
            }
            return;
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = createImageObject(bitmap);
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareImage(String text, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text is optional: a blank text only leaves textObject unset, but a null bitmap still
        // aborts the whole share.
        if (text != null && !"".equalsIgnoreCase(text)) {
            weiboMessage.textObject = createTextObject(text);
        }
        if (bitmap == null) {
            if (listener != null) {
                listener.onWbShareFail("bitmap must not be null");
            }
            return;
        }
        weiboMessage.imageObject = createImageObject(bitmap);
        shareHandler.shareMessage(weiboMessage, false);
    }


    public void shareWebpage(String text, Bitmap thumb, String uri) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (text != null && !"".equalsIgnoreCase(text)) {
            weiboMessage.textObject = createTextObject(text);
        }
        // Both the thumbnail and the link are required; text stays optional.
        if (thumb == null || uri == null) {
            if (listener != null) {
                listener.onWbShareFail("bitmap and uri must not be null");
            }
            return;
        }
        weiboMessage.mediaObject = createWebpageObject(thumb, uri);
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareVideo(String text, Uri videoUri) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (text != null && !"".equalsIgnoreCase(text)) {
            weiboMessage.textObject = createTextObject(text);
        }
        if (videoUri == null) {
            if (listener != null) {
                listener.onWbShareFail("video uri must not be null");
            }
            return;
        }
        weiboMessage.videoSourceObject = createVideoObject(videoUri);
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareMultiImage(String text, List<Uri> uriList) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Unlike the other methods, this one requires text along with the list. An empty list
        // still passes the check.
        if (text == null || "".equalsIgnoreCase(text) || uriList == null) {
            if (listener != null) {
                listener.onWbShareFail("text and uriList must not be null");
            }
            return;
        }
        weiboMessage.textObject = createTextObject(text);
        weiboMessage.multiImageObject = createMultiImageObject(uriList);
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareObject(BaseMediaObject baseMediaObject) {
        if (baseMediaObject == null) {
            if (listener != null) {
                listener.onWbShareFail("baseMediaObject must not be null");
            }
            return;
        }
        // Only mediaObject is set, so the message carries no text.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = baseMediaObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareImageToWeiboStorage(Uri imageUri) {
        if (imageUri == null) {
            if (listener != null) {
                listener.onWbShareFail("imageUri must not be null");
            }
            return;
        }
        // Story shares go through shareToStory instead of shareMessage and take a Uri rather than
        // a Bitmap.
        StoryMessage storyMessage = new StoryMessage();
        storyMessage.setImageUri(imageUri);
        shareHandler.shareToStory(storyMessage);
    }

    public void shareVideoToWeiboStorage(Uri videoUri) {
        if (videoUri == null) {
            if (listener != null) {
                listener.onWbShareFail("videoUri must not be null");
            }
            return;
        }
        StoryMessage storyMessage = new StoryMessage();
        storyMessage.setVideoUri(videoUri);
        shareHandler.shareToStory(storyMessage);
    }

    public void doResultIntent(Intent intent) {
        // Passes this object as the callback, so the outcome reaches the overrides below and,
        // through them, the listener.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        if (listener != null) {
            listener.onWbShareSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {
        if (listener != null) {
            listener.onWbShareCancel();
        }

    }

    @Override
    public void onWbShareFail() {
        if (listener != null) {
            // The SDK's failure callback carries no detail, so the listener receives the fixed
            // message "unknown".
            listener.onWbShareFail("unknown");
        }
    }

    /**
     * Implemented by callers to receive outcomes. Every failure, whether from the input checks or
     * from the SDK, arrives through onWbShareFail with a message.
     */
    public interface WeiboShareListener {
        void onWbShareSuccess();

        void onWbShareFail(String errorMessage);

        void onWbShareCancel();
    }
}
