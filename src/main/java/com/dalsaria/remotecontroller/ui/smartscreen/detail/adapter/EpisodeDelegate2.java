/*
 * Builds episode cells for the detail list, giving each new EpisodeHolder the shared episode data
 * source and this delegate's listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 剧集
 */

public class EpisodeDelegate2 extends ListenerAdapter {
    MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource;

    public EpisodeDelegate2(Context context, MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each holder reads its item from dataSource by position when it binds, so later binds
        // show changes to the list without new holders.
        EpisodeHolder holder = new EpisodeHolder(parent, dataSource);
        holder.setListener(listener);
        return holder;
    }
}
