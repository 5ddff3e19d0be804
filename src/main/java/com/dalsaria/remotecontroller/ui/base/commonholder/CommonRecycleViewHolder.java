/*
 * Abstract BaseViewHolder that keeps an OnItemViewHolderListener in a public field with a setter
 * and getter, so subclasses can pass item clicks and long presses to it.
 */
package com.dalsaria.remotecontroller.ui.base.commonholder;

import android.view.View;

import com.wangjie.seizerecyclerview.BaseViewHolder;

public abstract class CommonRecycleViewHolder extends BaseViewHolder {

    public OnItemViewHolderListener onItemViewHolderListener;

    public CommonRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
    }

    public OnItemViewHolderListener getOnItemViewHolderListener() {
        return onItemViewHolderListener;
    }
}
