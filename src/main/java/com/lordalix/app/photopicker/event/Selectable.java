package com.lordalix.app.photopicker.event;

import com.lordalix.app.photopicker.entity.Photo;

/**
 * 可选择相关接口
 */
public interface Selectable {
    /**
     * 清除所有选择的照片
     */
    void clearSelection();

    /**
     * 切换照片的选择状态
     * @param photo 照片信息
     */
    void toggleSelection(Photo photo);

    /**
     * 当前照片是否是选中状态
     * @param photo 照片信息
     * @return 是否选中
     */
    boolean isSelected(Photo photo);

    /**
     * 获取已选项数
     * @return  选择项数
     */
    int getSelectedItemCount();

}
