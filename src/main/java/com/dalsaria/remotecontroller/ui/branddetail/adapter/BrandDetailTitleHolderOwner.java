/*
 * Creates title row holders. Each one receives the adapter this owner was built with, so all
 * titles read from the same items, and also receives the listener inherited from the base owner.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailTitleHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<BrandDetailItemVM> adapter;

    public BrandDetailTitleHolderOwner(Context context, MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // A new row is inflated per call, and the owner's listener as it is now is attached before
        // the holder is returned.
        BrandDetailTitleHolder brandDetailTitleHolder = new BrandDetailTitleHolder(parent, adapter);
        brandDetailTitleHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return brandDetailTitleHolder;
    }
}
