package com.dalsaria.remotecontroller.ui.base.commonholder;

/**
 * 列表 ViewHolder 中点击以及长按事件接口
 */
public interface OnItemViewHolderListener {
    /**
     * 点击事件
     */
    void onItemViewClick(int parentPosition, int childPosition);

    /**
     * 长按事件
     */
    void onItemViewHolderLongClick(int parentPosition);

}
