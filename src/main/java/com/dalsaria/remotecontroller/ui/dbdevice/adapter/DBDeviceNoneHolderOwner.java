/*
 * Creates DBDeviceNoneHolder placeholder rows, passing on the adapter it stores, although that
 * holder does not keep it.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceNoneHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<DBDeviceItemVM> adapter;

    public DBDeviceNoneHolderOwner(Context context, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * No item listener is attached to these rows.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DBDeviceNoneHolder(parent,adapter);
    }
}
