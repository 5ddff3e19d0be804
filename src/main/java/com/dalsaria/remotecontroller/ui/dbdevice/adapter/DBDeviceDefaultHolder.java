/*
 * Holder for a row that inflates item_device_detail_title and never changes it afterwards, so
 * every such row looks the same whatever item it sits at.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceDefaultHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<DBDeviceItemVM> adapter;

    public DBDeviceDefaultHolder(ViewGroup parent, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_title, parent, false));
        this.adapter = adapter;
    }

    /**
     * Binding is empty because the row shows no per-item data; the stored adapter is not read
     * here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    }
}
