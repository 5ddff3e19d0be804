/*
 * Factory that creates section-title holders, passing each one the adapter of line view models it
 * was constructed with.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieDetailTitleHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;

    public SameControllerMovieDetailTitleHolderOwner(Context context, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each call returns a new holder that shares the one adapter. This factory does not pass
        // on an item listener.
        return new SameControllerMovieDetailTitleHolder(parent, adapter);
    }
}
