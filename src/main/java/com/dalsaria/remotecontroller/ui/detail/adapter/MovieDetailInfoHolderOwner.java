/*
 * Creates a MovieDetailInfoHolder for the info row, passing the adapter given at construction and
 * then the item listener inherited from the common owner base.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailInfoHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieDetailInfoHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetailInfoHolder holder = new MovieDetailInfoHolder(parent, adapter);
        // The listener is copied into the holder at creation. Replacing it on the owner afterwards
        // does not reach holders that already exist.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
