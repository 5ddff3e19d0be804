/*
 * Creates MovieDetailActorViewHolder rows for a MultiSeizeAdapter of MovieDetailLineVM. Each
 * holder gets the adapter, from which it reads its line when bound, and the listener the
 * ListenerAdapter holds at that moment.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;

public class MovieDetailActorDelegate extends ListenerAdapter {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public MovieDetailActorDelegate(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetailActorViewHolder viewHolder = new MovieDetailActorViewHolder(parent, adapter);
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
