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
    com.wangjie.seizerecyclerview.b.c<MovieDetailItemVM> dataSource;

    DBHorizontalRecyclerView tagRecyclerView;

    public MovieDetailInfoHolder(ViewGroup parent, com.wangjie.seizerecyclerview.b.c<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_info, parent, false));
        this.dataSource = dataSource;
        tagRecyclerView = itemView.findViewById(R.id.movie_detail_tag_info_rlv);
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c viewHolder, SeizePosition position) {
        currentItem = dataSource.a(position.d());
        if (currentItem == null) {
            return;
        }

        // A new inner adapter is created and set on every call, so tags from an earlier item never
        // carry over.
        MovieDetailInfoAdapter infoAdapter = new MovieDetailInfoAdapter(itemView.getContext());
        com.wangjie.seizerecyclerview.a_2 seizeRecyclerAdapter = new com.wangjie.seizerecyclerview.a_2();
        seizeRecyclerAdapter.a(new com.wangjie.seizerecyclerview.e[]{infoAdapter});
        tagRecyclerView.setAdapter(seizeRecyclerAdapter);
        // Tags are added only when the list is non-empty; otherwise the inner list stays empty.
        if (!CollectionUtil.isEmpty(currentItem.getModel().getDetail().getTagImg())) {
            infoAdapter.b(currentItem.getModel().getDetail().getTagImg());
            infoAdapter.d();
        }
    }

}
