/*
 * Creates MineHolder rows for the mine list, giving each one the adapter it reads items from and
 * the owner's item listener.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MineHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<MineItemVM> adapter;

    public MineHolderOwner(Context context, MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MineHolder holder = new MineHolder(parent, adapter);
        // The listener reference is copied when the holder is created, so it must be set on the
        // owner beforehand; a later change on the owner does not reach holders that already exist.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
