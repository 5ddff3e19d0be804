/*
 * Creates HotTitleHolder heading rows, giving each holder only the shared adapter. The holder
 * opens HotMoreActivity directly rather than reporting through a listener.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotTitleHolderOwner extends CommonRecycleViewHolderOwner{

    MultiSeizeAdapter<HotItemVM> adapter;

    public HotTitleHolderOwner(Context context, MultiSeizeAdapter<HotItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Unlike the other owners, this one does not pass onItemViewHolderListener to the holder.
        return new HotTitleHolder(parent,adapter);
    }
}
