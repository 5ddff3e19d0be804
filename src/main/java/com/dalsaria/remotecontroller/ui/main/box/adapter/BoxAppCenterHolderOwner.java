/*
 * Factory the seize adapter calls to build BoxAppCenterHolder rows. Each new holder shares the
 * adapter given here and gets the owner's current item listener, so taps on those rows reach
 * whoever set that listener on the owner.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxAppCenterHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxAppCenterHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // The holder keeps this adapter reference so it can find its item on each bind.
        BoxAppCenterHolder appCenterHolder = new BoxAppCenterHolder(parent, adapter);
        appCenterHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return appCenterHolder;
    }

}
