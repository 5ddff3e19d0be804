/*
 * Factory that creates episode-cell holders, giving each one the adapter it was built with so the
 * holder can look up its view model when it is bound.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieDetailRelativeEpisodeItemHolderOwner extends CommonRecycleViewHolderOwner {
    /**
     * This adapter is shared by every holder the factory creates.
     */
    MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter;

    public SameControllerMovieDetailRelativeEpisodeItemHolderOwner(Context context,
                                                                   MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each call returns a new holder bound to the same adapter, and no holder is reused here.
        return new SameControllerMovieDetailRelativeEpisodeItemHolder(parent, adapter);
    }
}
