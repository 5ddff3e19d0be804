/*
 * Creates HotCommon3Holder rows for the seize recycler. Each holder gets the shared adapter, so it
 * can resolve positions to items, and the owner's item listener, so its callbacks reach the list's
 * owner.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotCommon3HolderOwner extends CommonRecycleViewHolderOwner{

    MultiSeizeAdapter<HotItemVM> adapter;

    public HotCommon3HolderOwner(Context context, MultiSeizeAdapter<HotItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        HotCommon3Holder holder = new HotCommon3Holder(parent, adapter);
        // The listener is inherited from CommonRecycleViewHolderOwner. It is attached here, at
        // creation, rather than at bind time.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }

}
