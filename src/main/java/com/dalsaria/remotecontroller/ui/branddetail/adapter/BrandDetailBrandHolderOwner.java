/*
 * Builds brand header holders. The owner keeps the adapter it was given and passes that same
 * adapter, together with the listener it inherits, to every holder it creates, so all of them look
 * up items in one source.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailBrandHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    public BrandDetailBrandHolderOwner(Context context,MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each call inflates a new row. The owner's listener at this moment is attached before the
        // holder is returned.
        BrandDetailBrandHolder brandDetailBrandHolder = new BrandDetailBrandHolder(parent,adapter);
        brandDetailBrandHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return brandDetailBrandHolder;
    }
}
