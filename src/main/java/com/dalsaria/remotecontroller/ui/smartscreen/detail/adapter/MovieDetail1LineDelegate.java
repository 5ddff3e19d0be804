/*
 * Creates MovieDetail1LineViewHolder rows for a MultiSeizeAdapter of MovieDetailLineVM. Each
 * holder gets the adapter, so it can read its own line at bind time, and the ListenerAdapter's
 * listener as it stands when the holder is made.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;

public class MovieDetail1LineDelegate extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public MovieDetail1LineDelegate(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetail1LineViewHolder viewHolder = new MovieDetail1LineViewHolder(parent, adapter);
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
