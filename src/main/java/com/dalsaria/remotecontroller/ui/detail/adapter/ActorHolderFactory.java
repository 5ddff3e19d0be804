/*
 * Creates ActorHolder cells for the multi-seize adapter, passing on the shared data source and
 * giving each new holder the listener held by the ListenerAdapter base.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

public class ActorHolderFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public ActorHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        ActorHolder holder = new ActorHolder(parent, dataSource);
        // The listener reference is copied at creation, so if the factory's listener field is
        // reassigned later, existing holders keep the old one.
        holder.setListener(listener);
        return holder;
    }
}
