/*
 * Empty activity that inherits all WeChat callback handling from WXCallbackActivity.
 */
package com.lordalix.app.wxapi.wxentry;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
