/*
 * Creates the view holder for the load-failed row of a MultiSeizeAdapter of MovieDetailLineVM. It
 * passes along the adapter and the listener inherited from CallbackAdapter, so a retry in the
 * holder reaches that listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.CallbackAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;

public class LoadFailedDelegate extends CallbackAdapter {
    
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    
    public LoadFailedDelegate(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedViewHolder viewHolder = new LoadFailedViewHolder(parent, adapter);
        // The listener reference is copied when the holder is made, so assigning a new one on the
        // delegate later does not reach holders already created.
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
