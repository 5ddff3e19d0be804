/*
 * Creates the movie header holder at the top of the detail page: each call builds a
 * MovieTopViewHolder over the shared MovieDetailItemVM source and passes the base class's listener
 * to it.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;

/**
 * 影片顶部信息
 */
public class MovieTopFactory extends ListenerAdapter {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source;

    public MovieTopFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source) {
        super(context);
        this.source = source;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieTopViewHolder viewHolder = new MovieTopViewHolder(parent, source);
        // The listener is copied at creation, so a holder keeps whatever value this field held
        // when the holder was built.
        viewHolder.setListener(listener);
        return viewHolder;
    }

}
