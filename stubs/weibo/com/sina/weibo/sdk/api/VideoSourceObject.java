package com.sina.weibo.sdk.api;

import android.net.Uri;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK).
 */
public class VideoSourceObject {

    public Uri videoPath;
}
