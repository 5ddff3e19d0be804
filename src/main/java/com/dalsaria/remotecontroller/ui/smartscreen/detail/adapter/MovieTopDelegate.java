/*
 * Creates the top-information row of the movie detail list. Each holder gets the shared adapter of
 * detail lines, used to find its line at bind time, and the listener field this class inherits
 * from ListenerAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * @desc : 影片详情顶部信息
 */
public class MovieTopDelegate extends ListenerAdapter {
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public MovieTopDelegate(Context context, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieTopViewHolder holder = new MovieTopViewHolder(parent, dataSource);
        holder.setListener(listener);
        return holder;
    }
}
