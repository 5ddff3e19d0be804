/*
 * Creates BoxAppHolder rows for the seize adapter. Each row gets the shared adapter for item
 * lookup and the owner's item listener, so app taps, reported with code 3, reach that listener.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 已安装应用
 */
public class BoxAppHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxAppHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        BoxAppHolder appHolder = new BoxAppHolder(parent, adapter);
        // Hands over the listener the owner holds at creation time; the holder checks it for null
        // before each click callback.
        appHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return appHolder;
    }

}
