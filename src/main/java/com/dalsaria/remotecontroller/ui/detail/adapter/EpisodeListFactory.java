/*
 * Creates the holder for the episode-list section of the detail page, building an
 * EpisodeListViewHolder over the shared MovieDetailItemVM source adapter each time a view is
 * needed.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

public class EpisodeListFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source;

    public EpisodeListFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source) {
        super(context);
        this.source = source;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        EpisodeListViewHolder viewHolder = new EpisodeListViewHolder(parent, source);
        // No listener is set on this holder, unlike the other factories here; its only click
        // handler opens the selection screen on its own.
        return viewHolder;
    }
}
