/*
 * Creates MovieDetailTopHolder instances for the header row, sharing the owner's adapter so each
 * holder can look up its item on bind.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailTopHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<MovieDetailItemVM> adapter;


    public MovieDetailTopHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        MovieDetailTopHolder animMoviesItemHolder = new MovieDetailTopHolder(viewGroup, adapter);
        // Passes the owner's listener value as it stands at creation time. A listener must
        // therefore be set on the owner before holders are created if they are to receive it.
        animMoviesItemHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return animMoviesItemHolder;
    }
}
