/*
 * Creates DeviceSettingHolder views bound to the shared adapter, so each holder reads its item
 * from that adapter when it is bound.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceSettingHolderOwner extends CommonRecycleViewHolderOwner{
    MultiSeizeAdapter<DeviceSettingItemVM> adapter;

    public DeviceSettingHolderOwner(Context mContext, MultiSeizeAdapter<DeviceSettingItemVM> adapter) {
        super(mContext);
        this.adapter =adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DeviceSettingHolder deviceSettingHolder = new DeviceSettingHolder(parent, adapter);
        // Passes whatever listener the owner holds now; without one, the holder's tap and
        // long-press handlers do nothing.
        deviceSettingHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return deviceSettingHolder;
    }

}
