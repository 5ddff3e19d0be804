/*
 * Creates a MovieDetailProduceHolder for the description row, passing the shared adapter and then
 * the item listener inherited from the owner base. That base comes from the message package, not
 * from the commonholder package the other owners use.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailProduceHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieDetailProduceHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetailProduceHolder holder = new MovieDetailProduceHolder(parent, adapter);
        // The listener is attached after construction, so the holder's constructor cannot use it.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
