package com.tencent.tac.social.share;

import android.graphics.Bitmap;

/**
 * 需要分享的内容是图片的数据类型
 */
public final class BitmapObject extends Attachment {

    private Bitmap bitmap;

    /**
     * 构造函数
     * @param bitmap {@link Bitmap}
     */
    public BitmapObject(Bitmap bitmap) {
        // Metadata stays the default built by Attachment until setMetadata replaces it.
        this.bitmap = bitmap;
    }

    /**
     * 返回图片对象
     * @return {@link Bitmap}
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
