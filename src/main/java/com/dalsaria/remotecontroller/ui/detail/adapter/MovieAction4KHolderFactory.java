/*
 * Creates MovieAction4KHolder cells for the multi-seize adapter with the shared data source. No
 * listener is passed, because the holder sends its actions through the event bus.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

public class MovieAction4KHolderFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public MovieAction4KHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MovieAction4KHolder(parent, dataSource);
    }
}
