/*
 * Callback that reports an item moved from one list position to another.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition,int toPosition);
}
