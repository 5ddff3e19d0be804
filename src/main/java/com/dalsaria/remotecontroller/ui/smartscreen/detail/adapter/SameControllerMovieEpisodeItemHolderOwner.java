/*
 * Factory for episode cells. It hands each new holder the episode adapter it reads items from and
 * attaches the owner's item listener to every holder it creates.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieEpisodeItemHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter;

    public SameControllerMovieEpisodeItemHolderOwner(Context context, MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Every cell holder shares this one adapter instance, so their positions all index the
        // same episode list.
        SameControllerMovieEpisodeItemHolder holder = new SameControllerMovieEpisodeItemHolder(parent,adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
