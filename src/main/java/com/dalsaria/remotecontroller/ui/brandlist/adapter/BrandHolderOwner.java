/*
 * Creates BrandHolder rows for the list, giving each new holder the owner's MultiSeizeAdapter and
 * the owner's item listener. The listener reference is copied into each holder when it is created,
 * so a listener set on the owner later reaches only holders created after that.
 */
package com.dalsaria.remotecontroller.ui.brandlist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BrandItemVM> adapter;

    public BrandHolderOwner(Context context, MultiSeizeAdapter<BrandItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        BrandHolder holder = new BrandHolder(parent, adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }

}
