/*
 * Creates HotNoneHolder placeholder rows. It passes along the shared adapter and the owner's item
 * listener; the holder's network callback depends on that listener to report anything.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotNoneHolderOwner extends CommonRecycleViewHolderOwner{

    MultiSeizeAdapter<HotItemVM> adapter;

    public HotNoneHolderOwner(Context context, MultiSeizeAdapter<HotItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        HotNoneHolder holder = new HotNoneHolder(parent, adapter);
        // Without this listener, HotNoneHolder skips wiring its network callback.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
