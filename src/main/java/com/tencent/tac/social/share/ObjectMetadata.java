/*
 * Describes shared content: title, description, a content type code, a MIME type, a data URL, and
 * a thumbnail as a bitmap or a URL. From outside the package it can only be filled through the
 * nested Builder, whose build copies each field into a new instance. Afterwards only the
 * package-private setters for content type and MIME type change it, as TACShareDialog does before
 * sharing. getContentType gives the effective type: an explicit code first, otherwise a guess from
 * the MIME prefix.
 */
package com.tencent.tac.social.share;

import android.graphics.Bitmap;

/**
 * 需要分享的内容的元类型
 */
public class ObjectMetadata {

    private String title;

    private String description;

    /**
     * Zero means unset, which makes getContentType fall back to the MIME type.
     */
    private int contentType;

    private String thumbUrl;

    private String mimeType;

    private String dataUrl;

    private Bitmap thumb;

    private ObjectMetadata(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.contentType = builder.contentType;
        this.thumb = builder.thumb;
        this.thumbUrl = builder.thumbUrl;
        this.mimeType = builder.mimeType;
        this.dataUrl = builder.dataUrl;
    }


    String getTitle() {
        return title;
    }

    String getDescription() {
        return description;
    }

    // 内容类型：0 纯文本，1 音频，2 视频，3 网页，4 图片；未指定时按MIME类型推断
    int getContentType() {
        // Any positive code beats the MIME type. For example, a Builder given video() and mimeType
        // "image/png" yields 2, not 4.
        if (contentType > 0) {
            return contentType;
        }

        // Only the image, audio and video prefixes are recognized; "text/plain", any other type
        // and null all give 0. Web page (3) never comes from inference, only from webPage() or
        // setContentType.
        if (mimeType != null) {
            if (mimeType.startsWith("image/")) {
                return 4;
            } else if (mimeType.startsWith("audio/")) {
                return 1;
            } else if (mimeType.startsWith("video/")) {
                return 2;
            }
        }

        return 0;
    }

    void setContentType(int contentType) {
        this.contentType = contentType;
    }

    String getThumbUrl() {
        return thumbUrl;
    }

    Bitmap getThumb() {
        return thumb;
    }

    void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    String getMimeType() {
        return mimeType;
    }

    String getDataUrl() {
        return dataUrl;
    }

    @Override
    public String toString() {
        return "[title = " + title +
                " description = " + description +
                " content type = " + contentType +
                " mime type = " + mimeType +
                " thumb = " + thumb +
                " thumb url = " + thumbUrl +
                "]";
    }


    /**
     * 分享内容元数据构建器
     */
    public static final class Builder {
        private String title;

        private String description;

        private int contentType;

        private String thumbUrl;

        private String mimeType;

        private String dataUrl;

        private Bitmap thumb;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Each of image(), video(), audio() and webPage() overwrites the same field, so the last
         * one called wins.
         */
        public Builder image() {
            this.contentType = 4;
            return this;
        }

        public Builder video() {
            this.contentType = 2;
            return this;
        }

        public Builder audio() {
            this.contentType = 1;
            return this;
        }

        public Builder webPage() {
            this.contentType = 3;
            return this;
        }

        public Builder thumb(Bitmap thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder thumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
            return this;
        }

        public Builder dataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
            return this;
        }

        /**
         * Each call makes a new instance, so later changes to the builder do not affect metadata
         * already built.
         */
        public ObjectMetadata build() {
            return new ObjectMetadata(this);
        }
    }

}
