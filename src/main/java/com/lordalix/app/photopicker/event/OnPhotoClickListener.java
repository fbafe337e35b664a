package com.lordalix.app.photopicker.event;

import android.view.View;

/**
 * 点击照片事件监听
 */
public interface OnPhotoClickListener{
    /**
     * 点击拍照按钮或者照片时触发
     * @param view 当前view
     * @param position 当前位置
     * @param showCamera 是否是拍照
     */
    void onClick(View view, int position, boolean showCamera);
}
