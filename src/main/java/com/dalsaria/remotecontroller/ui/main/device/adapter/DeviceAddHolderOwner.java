/*
 * Factory that the multi-type adapter uses for the add-device view type: it builds a
 * DeviceAddHolder around the shared adapter and passes it the click listener the owner holds at
 * that moment.
 */
package com.dalsaria.remotecontroller.ui.main.device.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceAddHolderOwner extends CommonRecycleViewHolderOwner {
    /**
     * The adapter this owner is registered with, handed to each holder so it can look up its item.
     */
    MultiSeizeAdapter<DeviceItemVM> adapter;

    public DeviceAddHolderOwner(Context context, MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter) {
        super(context);
        this.adapter = multiSeizeAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DeviceAddHolder holder = new DeviceAddHolder(parent, adapter);
        // The listener comes from the base owner class; each new holder receives whatever listener
        // the owner holds when the holder is created.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
