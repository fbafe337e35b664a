package com.lordalix.app.photopicker.event;

import com.lordalix.app.photopicker.entity.Photo;

/**
 * 照片选中事件监听器
 */
public interface OnItemCheckListener {

	/**
	 * 点击选中框时触发
	 * @param position 当前位置
	 * @param photo 照片
	 * @param selectedItemCount 已选中项总数
	 * @return 是否允许选中
	 */
	boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
