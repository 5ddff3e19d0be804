/*
 * Builds MovieEpisodeItemHolder cells for the nested episode list, sharing the EpisodeItemVM
 * adapter so each cell can read its item by sub-source position.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieEpisodeItemHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<EpisodeItemVM> adapter;

    public MovieEpisodeItemHolderOwner(Context context, MultiSeizeAdapter<EpisodeItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        MovieEpisodeItemHolder holder = new MovieEpisodeItemHolder(viewGroup, adapter);
        // Forwards the owner's current item listener to each new cell. Cells created before a
        // listener is set keep the value that was present at that time.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
