/*
 * Empty activity that inherits all WeChat callback handling from WeChatBaseHandlerActivity.
 */
package com.lordalix.app.wxapi;

import com.tencent.tac.social.WeChatBaseHandlerActivity;

public class WXEntryActivity extends WeChatBaseHandlerActivity{
}
