/*
 * Creates episode cell holders for a seize-style multi adapter. Each createViewHolder call builds
 * an EpisodeViewHolder over the shared source adapter of EpisodeItemVM items and passes it the
 * listener held by the ListenerAdapter base.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;

public class EpisodeFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> source;

    public EpisodeFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> source) {
        super(context);
        this.source = source;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        EpisodeViewHolder viewHolder = new EpisodeViewHolder(parent, source);
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
