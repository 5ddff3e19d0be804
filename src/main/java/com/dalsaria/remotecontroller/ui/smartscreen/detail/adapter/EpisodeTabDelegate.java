/*
 * Builds tab cells for the episode list, each an EpisodeTabHolder that shares this delegate's data
 * source and listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 标签
 */

public class EpisodeTabDelegate extends ListenerAdapter {
    MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource;

    public EpisodeTabDelegate(Context context, MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        EpisodeTabHolder holder = new EpisodeTabHolder(parent, dataSource);
        // Tab cells report taps to the screen only through this listener, so with a null listener
        // a tap does nothing.
        holder.setListener(listener);
        return holder;
    }
}
