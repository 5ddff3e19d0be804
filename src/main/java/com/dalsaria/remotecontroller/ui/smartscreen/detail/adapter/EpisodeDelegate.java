/*
 * Builds the episode-selection row of the movie detail list. Each holder it creates gets two
 * things: the shared adapter of detail lines, from which the holder reads its own line at bind
 * time, and the listener field this class inherits from ListenerAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * @desc : 选集
 */
public class EpisodeDelegate extends ListenerAdapter {
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public EpisodeDelegate(Context context, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        EpisodeViewHolder holder = new EpisodeViewHolder(parent, dataSource);
        holder.setListener(listener);
        return holder;
    }
}
