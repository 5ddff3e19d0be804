/*
 * Factory for the grouped-episode rows of the detail list. It gives each new holder the shared
 * line adapter to read its row from, and attaches the owner's item listener to every holder it
 * creates.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieEpisodeHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> lineAdapter;

    public SameControllerMovieEpisodeHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> lineAdapter) {
        super(context);
        this.lineAdapter = lineAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Every holder gets the same line adapter instance, so all of them look up rows in one
        // list.
        SameControllerMovieEpisodeHolder holder = new SameControllerMovieEpisodeHolder(parent,lineAdapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
