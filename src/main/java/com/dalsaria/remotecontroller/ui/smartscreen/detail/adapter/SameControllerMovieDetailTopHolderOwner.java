/*
 * Factory that creates top-block holders. Unlike the title and episode factories, it also hands
 * each holder the item listener it inherited.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieDetailTopHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public SameControllerMovieDetailTopHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        SameControllerMovieDetailTopHolder holder = new SameControllerMovieDetailTopHolder(parent, adapter);
        // The inherited onItemViewHolderListener is copied into each new holder at creation, so a
        // listener set on this owner later does not reach holders that already exist.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
