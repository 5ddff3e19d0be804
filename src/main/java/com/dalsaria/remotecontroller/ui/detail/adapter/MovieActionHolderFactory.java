/*
 * Creates MovieActionHolder cells with the shared data source. No listener is set, because the
 * holder reports collect and play through the event bus.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

/**
 * MovieActionHolderFactory
 *
 */

public class MovieActionHolderFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public MovieActionHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MovieActionHolder(parent, dataSource);
    }
}
