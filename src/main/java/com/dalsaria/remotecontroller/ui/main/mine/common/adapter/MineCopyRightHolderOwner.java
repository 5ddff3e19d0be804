package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MineCopyRightHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<MineItemVM> adapter;

    public MineCopyRightHolderOwner(Context context, MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        MineCopyRightHolder holder = new MineCopyRightHolder(parent, adapter);
        return holder;
    }
}
