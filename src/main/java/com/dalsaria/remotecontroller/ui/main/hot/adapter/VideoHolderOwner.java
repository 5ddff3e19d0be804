/*
 * Creates VideoHolder instances for the multi-type adapter, handing each one the shared item
 * adapter and whatever listener this owner holds at the moment of creation. The videoHolder field
 * keeps only the most recently created holder.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class VideoHolderOwner extends CommonRecycleViewHolderOwner {

    private VideoHolder videoHolder;
    MultiSeizeAdapter<VideoItemVM> seizeAdapter;

    public VideoHolderOwner(Context context, MultiSeizeAdapter<VideoItemVM> seizeAdapter) {
        super(context);
        this.seizeAdapter=seizeAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        videoHolder = new VideoHolder(parent,seizeAdapter);
        videoHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return videoHolder;
    }
}
