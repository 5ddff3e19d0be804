/*
 * Factory for BoxTopBoardHolder rows. Each holder built by createViewHolder shares the given
 * adapter and receives the owner's listener, so taps, reported with code 4, go to that listener.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxTopBoardHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxTopBoardHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Despite the local name, this builds a BoxTopBoardHolder, not a BoxTopHomeHolder.
        BoxTopBoardHolder topHomeHolder = new BoxTopBoardHolder(parent, adapter);
        topHomeHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return topHomeHolder;
    }

}
