package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK, written for this project (not the real SDK): WeChat friend and
 * WeChat moments.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
