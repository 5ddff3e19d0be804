/*
 * Creates MovieDetailInfoHolder cells for the multi-seize adapter and passes on the shared data
 * source. It extends ListenerAdapter but hands no listener to its holders.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

/**
 * MovieDetailInfoHolderFactory
 *
 */

public class MovieDetailInfoHolderFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public MovieDetailInfoHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MovieDetailInfoHolder(parent, dataSource);
    }
}
