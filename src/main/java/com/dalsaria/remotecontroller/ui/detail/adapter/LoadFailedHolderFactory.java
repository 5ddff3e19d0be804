/*
 * Creates LoadFailedHolder cells through the callback adapter base, passing on the shared data
 * source and the base's listener. The holder calls that listener to trigger a refresh after a
 * failed load.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.CallbackAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

public class LoadFailedHolderFactory extends CallbackAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    public LoadFailedHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedHolder holder = new LoadFailedHolder(parent, dataSource);
        // Without this call, retry in the holder finds a null listener and does nothing.
        holder.setListener(listener);
        return holder;
    }
}
