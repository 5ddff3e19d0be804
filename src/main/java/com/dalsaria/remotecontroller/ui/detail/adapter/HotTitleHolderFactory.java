/*
 * Creates HotTitleHolder cells for the multi-seize adapter with the shared data source.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

public class HotTitleHolderFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public HotTitleHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // Heading holders only read from the data source and handle no clicks, so no listener is
        // passed to them.
        return new HotTitleHolder(parent, dataSource);
    }
}
