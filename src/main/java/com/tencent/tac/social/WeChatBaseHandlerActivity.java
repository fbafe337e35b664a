/*
 * Base Activity that receives WeChat callbacks for login and sharing. onCreate and onNewIntent
 * pass the incoming Intent to the shared IWXAPI, which calls back onResp. onResp tells auth
 * responses from share responses by the transaction prefix, reports the outcome and finishes the
 * Activity. Subclasses override onWeChatShareResult to learn share outcomes.
 */
package com.tencent.tac.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACApplication;
import com.tencent.tac.social.auth.WeChatAuthProvider;
import com.tencent.tac.social.share.ShareEventTracker;
import com.tencent.tac.social.share.ShareResult;
import com.tencent.tac.social.share.WeChatShareChannel;

public abstract class WeChatBaseHandlerActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String appId;

    /**
     * Taking the app id and API from the SocialWeChat singleton may throw if WeChat is not
     * configured; only failures from handleIntent are caught here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialWeChat weChat = SocialWeChat.getInstance(this);
        this.appId = weChat.getAppId();
        this.api = weChat.getApi();
        try {
            this.api.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the Intent keeps getIntent in step with the latest WeChat callback.
        this.setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    public void onReq(BaseReq baseReq) {
    }

    public void onResp(BaseResp baseResp) {
        // The transaction string is the one built by WeChatTransaction when the request was sent;
        // it carries the request kind and, for shares, the scene.
        String transcation = baseResp.transaction;
        TACSocialOptions socialOptions = (TACSocialOptions) TACApplication.options().sub("social");
        String wechatKey = socialOptions.getWxAppKey();
        // Error code 0 is reported as share status 1 with the success log, -2 as status 3 with the
        // canceled log, and any other code as status 2 with the error log. Auth responses pass the
        // code for 0 and -2 but null otherwise, each time together with the error code.
        switch (baseResp.errCode) {
            case -2:
                if (WeChatTransaction.isAuthTransaction(transcation)) {
                    WeChatAuthProvider.setAuthorizationCode(((SendAuth.Resp) baseResp).code, this.appId, wechatKey, baseResp.errCode);
                } else if (WeChatTransaction.isShareTransaction(transcation)) {
                    QCloudLogger.d("tacApp", "Wechat share canceled");
                    this.onWeChatShareResult(new ShareResult(3, baseResp.errCode, baseResp.errStr));
                    // The scene embedded in the transaction maps to a channel id, so the pending
                    // share entry for this transaction can be cleared.
                    int channelID = WeChatShareChannel.getChanelIDFromScene(WeChatTransaction.getSceneFromTransaction(transcation));
                    ShareEventTracker.removePendingWaitingMessage(channelID, transcation);
                }
                break;
            case 0:
                if (WeChatTransaction.isAuthTransaction(transcation)) {
                    WeChatAuthProvider.setAuthorizationCode(((SendAuth.Resp) baseResp).code, this.appId, wechatKey, baseResp.errCode);
                } else if (WeChatTransaction.isShareTransaction(transcation)) {
                    QCloudLogger.d("tacApp", "Wechat share success");
                    this.onWeChatShareResult(new ShareResult(1, baseResp.errCode, baseResp.errStr));
                    int channelID = WeChatShareChannel.getChanelIDFromScene(WeChatTransaction.getSceneFromTransaction(transcation));
                    ShareEventTracker.removePendingWaitingMessage(channelID, transcation);
                }
                break;
            default:
                if (WeChatTransaction.isAuthTransaction(transcation)) {
                    WeChatAuthProvider.setAuthorizationCode(null, this.appId, wechatKey, baseResp.errCode);
                } else if (WeChatTransaction.isShareTransaction(transcation)) {
                    QCloudLogger.d("tacApp", "Wechat share error: " + baseResp.errStr);
                    this.onWeChatShareResult(new ShareResult(2, baseResp.errCode, baseResp.errStr));
                    int channelID = WeChatShareChannel.getChanelIDFromScene(WeChatTransaction.getSceneFromTransaction(transcation));
                    ShareEventTracker.removePendingWaitingMessage(channelID, transcation);
                }
        }

        // Finishing after the switch closes this Activity whether or not the transaction matched
        // either prefix.
        this.finish();
    }

    /**
     * Empty hook, called for share responses before the pending entry is removed.
     */
    protected void onWeChatShareResult(ShareResult shareResult) {
    }
}
