/*
 * Base view holder that holds an OnItemMoveListener in a public field, which stays null until
 * setListener is called.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

import android.view.View;

public abstract class ListenerHolder extends com.wangjie.seizerecyclerview.BaseViewHolder {
    public OnItemMoveListener listener;

    public ListenerHolder(View itemView) {
        super(itemView);
    }

    public void setListener(OnItemMoveListener listener) {
        this.listener = listener;
    }
}
