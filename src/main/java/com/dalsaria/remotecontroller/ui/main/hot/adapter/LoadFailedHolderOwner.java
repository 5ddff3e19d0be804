/*
 * Builds load-failed holders for the shared video adapter and gives each one the owner's refresh
 * listener, so a tap on the error view can start a refresh.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolderOwner extends CommonRecycleViewLoadFailedHolderOwner {
    MultiSeizeAdapter<VideoItemVM> adapter;

    public LoadFailedHolderOwner(Context context, MultiSeizeAdapter<VideoItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedHolder holder = new LoadFailedHolder(parent, adapter);
        // Each holder gets the listener the owner holds at the moment the holder is created.
        holder.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        return holder;
    }

}
