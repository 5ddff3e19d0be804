/*
 * Factory that the multi-type adapter uses for the device view type: it builds a DeviceHolder
 * around the shared adapter and passes it the listener the owner currently holds.
 */
package com.dalsaria.remotecontroller.ui.main.device.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceHolderOwner extends CommonRecycleViewHolderOwner {
    /**
     * The adapter this owner is registered with, handed to each holder for item lookup.
     */
    MultiSeizeAdapter<DeviceItemVM> adapter;

    public DeviceHolderOwner(Context context, MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter) {
        super(context);
        this.adapter = multiSeizeAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DeviceHolder holder = new DeviceHolder(parent, adapter);
        // Each holder receives the owner's listener at the moment it is created.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
