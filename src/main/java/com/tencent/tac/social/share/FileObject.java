package com.tencent.tac.social.share;

/**
 * 需要分享的的内容是文件的数据类型
 */
public final class FileObject extends Attachment {

    private String filePath;

    /**
     * 构造函数
     * @param path 文件路径
     */
    public FileObject(String path) {
        // TACShareDialog infers a MIME type from this path's extension when the metadata has none.
        this.filePath = path;
    }

    /**
     * 返回文件路径
     * @return 文件路径
     */
    public String getFilePath() {
        return filePath;
    }
}
