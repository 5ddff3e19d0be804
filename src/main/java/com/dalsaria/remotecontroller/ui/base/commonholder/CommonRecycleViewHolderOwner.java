/*
 * Abstract ViewHolderOwner that keeps an OnItemViewHolderListener set through its setter; there is
 * no getter, so the listener is read straight from the public field.
 */
package com.dalsaria.remotecontroller.ui.base.commonholder;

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
