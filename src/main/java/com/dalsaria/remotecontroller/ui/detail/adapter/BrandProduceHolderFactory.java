/*
 * Creates BrandProduceHolder cells for the multi-seize adapter through the message-item base,
 * passing on the shared data source and handing each new holder the base's listener.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;

/**
 * BrandProduceHolderFactory
 *
 */

public class BrandProduceHolderFactory extends BaseMessageItem {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public BrandProduceHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        BrandProduceHolder holder = new BrandProduceHolder(parent, dataSource);
        // The holder gets the listener reference as it is at creation time, and reassigning the
        // factory's field later does not reach it.
        holder.setListener(listener);
        return holder;
    }
}
