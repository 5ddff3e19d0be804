/*
 * Base ViewHolderOwner that holds an OnItemMoveListener in a public field, which stays null until
 * setListener is called, for item-move callbacks.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

import android.content.Context;

public abstract class ListenerAdapter extends com.wangjie.seizerecyclerview.attacher.ViewHolderOwner {

    public OnItemMoveListener listener;

    public ListenerAdapter(Context context) {
        super(context);
    }

    public void setListener(OnItemMoveListener listener) {
        this.listener = listener;
    }
}
