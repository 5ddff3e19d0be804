package com.dalsaria.remotecontroller.ui.message.holder;

import android.content.Context;

import com.wangjie.seizerecyclerview.b.d;

public abstract class BaseMessageItem extends d {

    /**
     * Assigned from outside after construction, so it stays null until something sets it.
     */
    public MessageItemListener listener;

    public BaseMessageItem(Context context) {
        super(context);
    }
}
