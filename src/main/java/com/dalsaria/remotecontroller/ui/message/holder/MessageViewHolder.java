/*
 * Abstract list view holder that carries one MessageItemListener, set through setListener or
 * directly, so subclasses can report taps and long presses.
 */
package com.dalsaria.remotecontroller.ui.message.holder;

import android.view.View;

public abstract class MessageViewHolder extends com.wangjie.seizerecyclerview.BaseViewHolder {

    public MessageItemListener listener;

    public MessageViewHolder(View view) {
        super(view);
    }

    public void setListener(MessageItemListener itemListener) {
        listener = itemListener;
    }
}
