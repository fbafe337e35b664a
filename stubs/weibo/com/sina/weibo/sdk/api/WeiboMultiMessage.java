package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK): the parts of one post.
 */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
    public MultiImageObject multiImageObject;
    public VideoSourceObject videoSourceObject;
}
