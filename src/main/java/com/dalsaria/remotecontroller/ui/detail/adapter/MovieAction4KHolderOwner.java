/*
 * Creates a MovieAction4KHolder whenever the list needs one and passes it the adapter supplied at
 * construction. Unlike the actor, info and produce owners, it attaches no item listener to the new
 * holder.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieAction4KHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieAction4KHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Every holder made here shares the one adapter reference, so all of them read from the
        // same item list.
        return new MovieAction4KHolder(parent,adapter);
    }
}
