/*
 * Factory that builds MovieDetailTitleHolder rows for the seize adapter. It hands each new holder
 * the same MultiSeizeAdapter it was given, so binds can fetch items by position.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailTitleHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<MovieDetailItemVM> adapter;

    public MovieDetailTitleHolderOwner(Context context, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // Unlike the top and episode-item owners, this one attaches no item listener to the
        // holders it creates.
        MovieDetailTitleHolder animMoviesItemHolder = new MovieDetailTitleHolder(viewGroup, adapter);
        return animMoviesItemHolder;
    }
}
