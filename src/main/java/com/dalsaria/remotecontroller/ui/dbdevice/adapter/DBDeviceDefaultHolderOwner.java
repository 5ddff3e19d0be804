/*
 * Creates a DBDeviceDefaultHolder on each createViewHolder call and hands it the adapter given at
 * construction.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceDefaultHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<DBDeviceItemVM> adapter;

    public DBDeviceDefaultHolderOwner(Context context, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * Unlike DBDeviceHolderOwner, this owner sets no item listener on the holder it returns.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DBDeviceDefaultHolder(parent,adapter);
    }
}
