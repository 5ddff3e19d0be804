/*
 * Creates DBDeviceHolder rows that share the adapter given at construction.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceHolderOwner extends CommonRecycleViewHolderOwner {

    MultiSeizeAdapter<DBDeviceItemVM> adapter;

    public DBDeviceHolderOwner(Context context, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        DBDeviceHolder holder = new DBDeviceHolder(parent,adapter);
        // The listener held by this owner through CommonRecycleViewHolderOwner is copied onto each
        // holder when it is built. Holders created before the listener is set therefore keep the
        // earlier value.
        holder.setOnItemViewHolderListener(this.onItemViewHolderListener);
        return holder;
    }
}
