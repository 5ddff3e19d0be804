/*
 * Creates the view holders for plain rows, view type 1 in MineRecyclerView, and gives each one the
 * shared MultiSeizeAdapter so it can look up its MineItemVM.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;

public class MineHolderFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;
    public MineHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        MineViewHolder viewHolder = new MineViewHolder(parent, adapter);
        // The listener is copied when the holder is created, so a holder keeps whatever listener
        // the factory had at that moment.
        viewHolder.setListener(listener);
        return viewHolder;
    }
}
