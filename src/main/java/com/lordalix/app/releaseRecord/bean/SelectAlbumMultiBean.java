/*
 * Wraps one row of the album list. Its item type selects the create-album entry (FIRST_ENTITY, 1)
 * or a real album (SECOND_ENTITY, 2). The adapter reads albumDataBean only for the second type.
 */
package com.lordalix.app.releaseRecord.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectAlbumMultiBean implements MultiItemEntity {
    private int itemType;
    public static final int FIRST_ENTITY = 1;
    public static final int SECOND_ENTITY = 2;

    /**
     * 专辑数据
     */
    private AlbumBean.DataBean albumDataBean;

    /**
     * Should be set before binding, because an unset type stays 0 and matches neither constant.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AlbumBean.DataBean getAlbumDataBean() {
        return albumDataBean;
    }

    public void setAlbumDataBean(AlbumBean.DataBean albumDataBean) {
        this.albumDataBean = albumDataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
