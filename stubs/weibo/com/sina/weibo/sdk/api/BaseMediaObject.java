package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK): base of the media parts of a message.
 */
public abstract class BaseMediaObject {
}
