/*
 * Builds a VIP row holder for each request, sharing the owner's adapter and passing on its item
 * listener. Unlike the carousel owner, it keeps no reference to the holders it creates.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotVipHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<HotItemVM> adapter;

    public HotVipHolderOwner(Context context, MultiSeizeAdapter<HotItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        HotVipHolder holder = new HotVipHolder(parent, adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
