/*
 * Holder for the placeholder row, which inflates item_db_device_none and binds nothing.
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

public class DBDeviceNoneHolder extends CommonRecycleViewHolder {

    /**
     * The adapter argument is not kept; the layout has nothing to fill per item, and
     * onBindViewHolder is empty.
     */
    public DBDeviceNoneHolder(ViewGroup parent, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_db_device_none, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    }
}
