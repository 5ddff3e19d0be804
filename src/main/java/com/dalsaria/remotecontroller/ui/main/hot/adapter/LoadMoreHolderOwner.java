/*
 * Builds text-row holders for the shared video adapter and keeps the last one created. Unlike the
 * other owners here, it attaches no listener to them.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadMoreHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<VideoItemVM> adapter;
    /**
     * This is replaced by each createViewHolder call, so it always points to the newest holder.
     */
    private LoadMoreHolder videoHolder;

    public LoadMoreHolderOwner(Context context, MultiSeizeAdapter<VideoItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        videoHolder = new LoadMoreHolder(parent, adapter);
        return videoHolder;
    }
}
