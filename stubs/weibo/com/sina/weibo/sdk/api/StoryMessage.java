package com.sina.weibo.sdk.api;

import android.net.Uri;

/**
 * Stand-in for the Sina Weibo SDK 4.x, written for this project (not the real SDK): an image or video for the Weibo story.
 */
public class StoryMessage {

    private Uri imageUri;
    private Uri videoUri;

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }
}
