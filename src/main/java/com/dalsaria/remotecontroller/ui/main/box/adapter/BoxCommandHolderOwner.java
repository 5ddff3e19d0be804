/*
 * Factory for BoxCommandHolder rows. The seize adapter calls createViewHolder, which builds a
 * holder around the shared adapter and hands it the owner's listener so command taps (code 2)
 * reach it.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxCommandHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxCommandHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each call inflates a new row view from the parent's context.
        BoxCommandHolder commandHolder = new BoxCommandHolder(parent, adapter);
        commandHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return commandHolder;
    }

}
