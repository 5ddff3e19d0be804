/*
 * Factory for related-episode rows. It gives each new holder the shared line adapter to read its
 * row from and attaches the owner's item listener to every holder it creates.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieRelativeEpisodeHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> lineAdapter;

    public SameControllerMovieRelativeEpisodeHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> lineAdapter) {
        super(context);
        this.lineAdapter = lineAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // All holders share one line adapter instance, so each one's sub-source position indexes
        // the same row list.
        SameControllerMovieRelativeEpisodeHolder holder = new SameControllerMovieRelativeEpisodeHolder(parent,lineAdapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
