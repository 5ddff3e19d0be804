/*
 * Creates SameControllerMovie1Holder tiles tied to the shared item adapter and forwards this
 * owner's item listener to each one.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovie1HolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public SameControllerMovie1HolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        SameControllerMovie1Holder holder = new SameControllerMovie1Holder(parent, adapter);
        // Passes the item listener this owner holds at creation time, so it must be set on the
        // owner before rows are created for every holder to receive it.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
