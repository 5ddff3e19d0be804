/*
 * Creates the view holders for VIP rows, view type 0 in MineRecyclerView, giving each the shared
 * MultiSeizeAdapter and the factory's current listener.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;

public class VipHolderFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;
    public VipHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        VipViewHolder viewHolder = new VipViewHolder(parent, adapter);
        // The listener is copied at creation, so a later setListener on the factory does not reach
        // holders that already exist.
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
