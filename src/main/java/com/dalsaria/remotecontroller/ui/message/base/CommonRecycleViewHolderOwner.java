/*
 * Abstract ViewHolderOwner base that stores an OnItemViewHolderListener for subclasses to use; the
 * listener can be assigned through the setter or the public field.
 */
package com.dalsaria.remotecontroller.ui.message.base;

import android.content.Context;

import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public abstract class CommonRecycleViewHolderOwner extends ViewHolderOwner {
    public OnItemViewHolderListener onItemViewHolderListener;

    public CommonRecycleViewHolderOwner(Context context) {
        super(context);
    }

    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
    }
}
