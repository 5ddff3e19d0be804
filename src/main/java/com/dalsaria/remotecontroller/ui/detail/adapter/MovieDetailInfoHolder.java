/*
 * Shows a horizontal list of tag images for a movie. Each bind builds a new info adapter, wraps it
 * in a BaseRecyclerAdapter and attaches it to the inner recycler view. It fills the adapter with
 * the detail's tag image list when that list is not empty.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * MovieDetailInfoHolder
 *
 */

public class MovieDetailInfoHolder extends MessageViewHolder {
    MovieDetailItemVM currentItem;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    DBHorizontalRecyclerView tagRecyclerView;

    public MovieDetailInfoHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_info, parent, false));
        this.dataSource = dataSource;
        tagRecyclerView = itemView.findViewById(R.id.movie_detail_tag_info_rlv);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        currentItem = dataSource.getItem(position.getSubSourcePosition());
        // Only a null item is skipped here, so the model and its detail must be non-null because
        // they are dereferenced below.
        if (currentItem == null) {
            return;
        }

        // New adapters on each bind replace whatever a recycled holder had attached, so tags from
        // a previous movie do not remain.
        MovieDetailInfoAdapter infoAdapter = new MovieDetailInfoAdapter(itemView.getContext());
        com.wangjie.seizerecyclerview.BaseRecyclerAdapter seizeRecyclerAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        seizeRecyclerAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{infoAdapter});
        tagRecyclerView.setAdapter(seizeRecyclerAdapter);
        // When the list is empty, the new adapter stays empty, which clears any tags shown before.
        if (!CollectionUtil.isEmpty(currentItem.getModel().getDetail().getTagImg())) {
            infoAdapter.setItems(currentItem.getModel().getDetail().getTagImg());
            infoAdapter.notifyDataSetChanged();
        }
    }

}
