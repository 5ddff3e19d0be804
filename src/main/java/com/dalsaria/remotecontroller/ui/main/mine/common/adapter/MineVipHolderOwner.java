/*
 * Creates MineVipHolder rows, sharing the adapter with each one and passing down the owner's item
 * listener at creation time.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MineVipHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<MineItemVM> adapter;

    public MineVipHolderOwner(Context context, MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MineVipHolder holder = new MineVipHolder(parent, adapter);
        // Only the listener held at this moment is given to the holder, so the owner's listener
        // must be in place before rows are created.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
