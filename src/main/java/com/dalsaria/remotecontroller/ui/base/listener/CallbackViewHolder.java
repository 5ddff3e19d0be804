/*
 * Base view holder that holds an OnRefreshListener in a public field, which stays null until
 * setListener is called.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

import android.view.View;

public abstract class CallbackViewHolder extends com.wangjie.seizerecyclerview.BaseViewHolder {
    public OnRefreshListener listener;

    public CallbackViewHolder(View itemView) {
        super(itemView);
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
