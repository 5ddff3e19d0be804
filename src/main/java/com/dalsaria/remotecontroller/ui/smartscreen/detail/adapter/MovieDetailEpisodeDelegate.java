/*
 * Creates MovieDetailEpisodeViewHolder rows for a MultiSeizeAdapter of MovieDetailEpisodeItemVM.
 * Unlike the other delegates here, it passes only the adapter and sets no listener; episode taps
 * go out through EventBusHelper in the holder instead.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;

public class MovieDetailEpisodeDelegate extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter;

    public MovieDetailEpisodeDelegate(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailEpisodeItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MovieDetailEpisodeViewHolder(parent, adapter);
    }
}
