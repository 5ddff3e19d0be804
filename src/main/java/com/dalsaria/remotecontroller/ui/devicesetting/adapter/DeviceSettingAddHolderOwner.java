/*
 * Creates DeviceSettingAddHolder views and passes the shared adapter through, so each holder can
 * read its item from that adapter at bind time.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceSettingAddHolderOwner extends CommonRecycleViewHolderOwner{
    MultiSeizeAdapter<DeviceSettingItemVM> adapter;

    public DeviceSettingAddHolderOwner(Context mContext,MultiSeizeAdapter<DeviceSettingItemVM> adapter) {
        super(mContext);
        this.adapter =adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DeviceSettingAddHolder deviceSettingHolder = new DeviceSettingAddHolder(parent, adapter);
        // Passes whatever listener the owner holds at this moment; if none is set yet, the
        // holder's click handler does nothing.
        deviceSettingHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return deviceSettingHolder;
    }

}
