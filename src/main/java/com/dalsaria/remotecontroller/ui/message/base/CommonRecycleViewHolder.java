/*
 * Abstract view holder built on the seize-recyclerview BaseViewHolder. It carries an
 * OnItemViewHolderListener, reachable as a public field or through the setter and getter, which
 * subclasses use to report clicks and long clicks on their items.
 */
package com.dalsaria.remotecontroller.ui.message.base;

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
