/*
 * Builds the holder for the load-failed row. Each LoadFailedHolder is created with the adapter
 * this owner was given, then gets the load-more-or-refresh listener field inherited from the base
 * owner.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolderOwner extends CommonRecycleViewLoadFailedHolderOwner {
    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public LoadFailedHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedHolder holder = new LoadFailedHolder(parent, adapter);
        // The listener reference is copied when the holder is created, so it must be set on the
        // owner before the list asks for this row.
        holder.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        return holder;
    }
}
