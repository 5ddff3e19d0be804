/*
 * Factory for group-tab cells. It passes each new holder the tab adapter it reads groups from and
 * sets the owner's item listener on it, which is how tab clicks reach a listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieEpisodeTabItemHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter;

    public SameControllerMovieEpisodeTabItemHolderOwner(Context context, MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // One adapter instance is shared by all tab holders, so the position each one reports
        // indexes the same tab list.
        SameControllerMovieEpisodeTabItemHolder holder = new SameControllerMovieEpisodeTabItemHolder(parent,adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
