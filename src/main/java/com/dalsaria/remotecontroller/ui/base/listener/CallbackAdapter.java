/*
 * Base ViewHolderOwner that holds an OnRefreshListener in a public field, which stays null until
 * setListener is called.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

import android.content.Context;

public abstract class CallbackAdapter extends com.wangjie.seizerecyclerview.attacher.ViewHolderOwner {
    public OnRefreshListener listener;

    public CallbackAdapter(Context context) {
        super(context);
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
