/*
 * Builds LoadFailedHolder rows for the movie-detail list, passing each the shared adapter and this
 * owner's refresh listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolderOwner extends CommonRecycleViewLoadFailedHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public LoadFailedHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedHolder loadFailedHolder = new LoadFailedHolder(parent, adapter);
        // Passes the listener this owner holds when the row is created, so one assigned to the
        // owner afterwards is not passed on by this call.
        loadFailedHolder.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        return loadFailedHolder;
    }
}
