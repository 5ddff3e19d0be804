/*
 * Creates BoxTopHomeHolder rows for the seize adapter. Each row shares the given adapter and
 * receives the owner's item listener, which then gets the tapped model's type and position.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxTopHomeHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxTopHomeHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        BoxTopHomeHolder topHomeHolder = new BoxTopHomeHolder(parent, adapter);
        // The listener handed over here is the one the holder null-checks before each click
        // callback.
        topHomeHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return topHomeHolder;
    }

}
