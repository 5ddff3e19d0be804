/*
 * Creates holders for the text row. Every holder shares the adapter given to this owner, so they
 * all read the same items, and gets the listener inherited from the base owner.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailProduceHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    public BrandDetailProduceHolderOwner(Context context,MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each call inflates a fresh row and attaches the owner's listener as it stands now before
        // returning the holder.
        BrandDetailProduceHolder brandDetailProduceHolder = new BrandDetailProduceHolder(parent,adapter);
        brandDetailProduceHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return brandDetailProduceHolder;
    }
}
