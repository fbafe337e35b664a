package com.tencent.tac.social.share;

import android.app.Activity;

/**
 * TACShareDialog分享面板视图绘制器接口，用来定义界面展示元素及交互模式
 */
public interface ShareUIRenderer {

    /**
     * TAC组件会在合适的时机调用renderer提供的showChooser方法，由renderer向用户呈现视图供用户选择
     * renderer在用户选择分享目的地后主动调用callback，这个callback由调用中传入，并在onChannelSelected中完成社交分享中转
     * @param activity Java Activity
     * @param channels 当前分享目标渠道（WECHAT_SESSION，WECHAT_TIMELINE，WECHAT_FAVORITE，QQ，QZONE，WEIBO，SYSTEM）只可能是这些，不会包含其他数值
     * @param callback TAC组件分享中转回调
     */
    void showChooser(Activity activity, int[] channels, TACShareDialog.Callback callback);

}
