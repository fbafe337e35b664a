/*
 * Wraps one or more attachments with the metadata that decides their type, so channels can ask
 * whether a share is multiple, a mini program or a plain file. Both constructors copy into their
 * own list, so later changes to the caller's list do not reach it.
 */
package com.tencent.tac.social.share;

import java.util.ArrayList;
import java.util.List;

final class ShareContext {

    private List<Attachment> attachments;
    private ObjectMetadata metadata;

    ShareContext(Attachment attachment) {
        this.attachments = new ArrayList<>(1);
        this.attachments.add(attachment);
        // A single attachment brings its own metadata. getType reads that metadata, so a null here
        // makes getType throw NullPointerException.
        this.metadata = attachment.metadata;
    }

    ShareContext(List<? extends Attachment> attachments, ObjectMetadata metadata) {
        this.attachments = new ArrayList<>(attachments.size());
        this.attachments.addAll(attachments);
        this.metadata = metadata;
    }

    List<Attachment> getAttachments() {
        return this.attachments;
    }

    ObjectMetadata getMetadata() {
        return metadata;
    }

    int getType() {
        return metadata.getContentType();
    }

    // 单个既非视频也非图片的文件
    boolean isPlainFile() {
        return !isMultiple() && getFirstAttachment() instanceof FileObject
                && getType() != 2 && getType() != 4;
    }

    boolean isMiniProgram() {
        return getFirstAttachment() instanceof MiniProgramObject;
    }

    boolean isMultiple() {
        return attachments.size() > 1;
    }

    Attachment getFirstAttachment() {
        // An empty list gives null, and isMiniProgram and isPlainFile then both return false.
        return attachments.size() > 0 ? attachments.get(0) : null;
    }
}
