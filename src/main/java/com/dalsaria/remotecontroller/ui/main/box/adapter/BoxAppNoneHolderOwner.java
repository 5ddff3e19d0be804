/*
 * Builds BoxAppNoneHolder rows for the seize adapter and passes along the shared adapter and the
 * owner's item listener, the same way the other owners in this package do.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxAppNoneHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<BoxItemVM> adapter;

    public BoxAppNoneHolderOwner(Context context, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        BoxAppNoneHolder appHolder = new BoxAppNoneHolder(parent, adapter);
        // The holder never registers a click handler, so this listener is handed over but never
        // called from the shown bind code.
        appHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return appHolder;
    }

}
