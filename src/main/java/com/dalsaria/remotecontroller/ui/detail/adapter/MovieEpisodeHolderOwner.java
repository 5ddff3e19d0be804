/*
 * Factory for MovieEpisodeHolder rows. It passes along the detail-level adapter it was built with,
 * so each holder can fetch its MovieDetailItemVM by position.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieEpisodeHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieEpisodeHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // No item listener is attached; the holder handles its own click by starting an activity.
        MovieEpisodeHolder holder = new MovieEpisodeHolder(viewGroup, adapter);
        return holder;
    }
}
