/*
 * Builds row cells that each host a nested episode list, passing the shared line data source and
 * this delegate's listener to every RelativeEpisodeHolder it creates.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 剧集
 */

public class RelativeEpisodeDelegate extends ListenerAdapter {
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public RelativeEpisodeDelegate(Context context, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // This source holds line view models rather than episode items; each holder converts its
        // line's items itself when it binds.
        RelativeEpisodeHolder holder = new RelativeEpisodeHolder(parent, dataSource);
        holder.setListener(listener);
        return holder;
    }
}
