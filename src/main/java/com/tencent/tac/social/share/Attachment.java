/*
 * Base for every shareable payload. It holds an ObjectMetadata that starts as an empty built
 * instance, so getters never see null, and setMetadata ignores null replacements.
 */
package com.tencent.tac.social.share;

/**
 * 需要分享的内容的抽象，并提供附属属性配置
 */
public class Attachment {

    ObjectMetadata metadata;

    public Attachment() {
        metadata = new ObjectMetadata.Builder().build();
    }

    /**
     * 设置分享内容的元数据
     * @param metadata {@link ObjectMetadata}
     */
    public void setMetadata(ObjectMetadata metadata) {
        if (metadata != null) {
            this.metadata = metadata;
        }
    }

    ObjectMetadata getMetadata() {
        return metadata;
    }

    int getContentType() {
        return metadata.getContentType();
    }

}
