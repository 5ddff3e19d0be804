package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;

public class CopyrightHolderFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;
    public CopyrightHolderFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        CopyrightViewHolder viewHolder = new CopyrightViewHolder(parent, adapter);
        return viewHolder;
    }
}
