/*
 * Creates MovieDetailSecondLine21ViewHolder rows for a MultiSeizeAdapter of MovieDetailLineVM.
 * Each holder gets the adapter to read its line from at bind time, and the listener the
 * ListenerAdapter holds when the holder is created.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;

public class MovieDetailSecondLine21Delegate extends ListenerAdapter {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public MovieDetailSecondLine21Delegate(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetailSecondLine21ViewHolder viewHolder = new MovieDetailSecondLine21ViewHolder(parent, adapter);
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
