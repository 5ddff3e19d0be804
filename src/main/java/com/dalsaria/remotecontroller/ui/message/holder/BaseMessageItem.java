/*
 * Abstract base for message item owners, giving each one a public listener for item taps and long
 * presses.
 */
package com.dalsaria.remotecontroller.ui.message.holder;

import android.content.Context;

import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public abstract class BaseMessageItem extends ViewHolderOwner {

    public MessageItemListener listener;

    public BaseMessageItem(Context context) {
        super(context);
    }
}
