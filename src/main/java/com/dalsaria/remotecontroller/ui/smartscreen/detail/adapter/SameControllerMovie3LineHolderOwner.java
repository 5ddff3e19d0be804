/*
 * Creates SameControllerMovie3LineHolder rows tied to the shared line adapter and forwards this
 * owner's item listener to each.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovie3LineHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public SameControllerMovie3LineHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        SameControllerMovie3LineHolder holder = new SameControllerMovie3LineHolder(parent, adapter);
        // The item listener this owner holds at creation time is what the row gets, so it must be
        // set on the owner before the list creates rows.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
