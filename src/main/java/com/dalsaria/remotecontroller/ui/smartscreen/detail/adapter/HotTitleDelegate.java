/*
 * Creates the title rows of the movie detail list, giving each holder the shared adapter of detail
 * lines so it can find its own line when bound. Unlike the other delegates here, it passes no
 * listener to the holder.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * @desc : 影片详情标题行
 */
public class HotTitleDelegate extends ListenerAdapter {
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public HotTitleDelegate(Context context, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HotTitleViewHolder(parent, dataSource);
    }
}
