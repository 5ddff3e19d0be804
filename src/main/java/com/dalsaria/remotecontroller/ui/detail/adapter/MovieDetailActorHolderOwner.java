/*
 * Creates a MovieDetailActorHolder for each actor cell, passing it the shared adapter and then the
 * item listener inherited from the base owner. The actor click itself posts an event from inside
 * the holder and does not go through this listener.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailActorHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieDetailActorHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MovieDetailActorHolder holder = new MovieDetailActorHolder(parent, adapter);
        // The listener field is read when the holder is made, so it must be set on the owner
        // before cells are created.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }

}
