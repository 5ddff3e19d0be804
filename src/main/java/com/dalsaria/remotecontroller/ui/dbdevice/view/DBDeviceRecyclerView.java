/*
 * A vertical list of device rows that picks one of three row holders for each item from the item's
 * own view type. All three constructors end in initData. It builds a MultiSeizeAdapter keyed by
 * getViewType and registers a holder owner under each of the keys 0x01, 0x00 and 0x02. It then
 * sets a linear layout manager and vertical decoration, and wraps the multi adapter in a
 * BaseRecyclerAdapter that becomes the view's adapter. Callers fill and refresh rows through
 * getMultiSeizeAdapter.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.dbdevice.adapter.DBDeviceDefaultHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.adapter.DBDeviceHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.adapter.DBDeviceNoneHolderOwner;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.dalsaria.remotecontroller.ui.devicesetting.itemdecoration.VerticalItemDecoration;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceRecyclerView extends DBVerticalRecyclerView {

    MultiSeizeAdapter<DBDeviceItemVM>                          multiSeizeAdapter;
    BaseRecyclerAdapter                                        recyclerAdapter;
    private   DBDeviceHolderOwner dbDeviceHolderOwner;
    private   DBDeviceDefaultHolderOwner                       deviceDefaultHolderOwner;
    private   DBDeviceNoneHolderOwner                          dbDeviceNoneHolderOwner;
    /**
     * Nothing here assigns this field; setOnItemViewHolderListener hands the listener to the 0x01
     * holder owner instead of storing it.
     */
    public    OnItemViewHolderListener                         onItemViewHolderListener;

    public DBDeviceRecyclerView(Context context) {
        this(context, null);
    }

    public DBDeviceRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBDeviceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // The key is the model's type via DBDeviceItemVM; an item whose type matches none of the
        // three registered keys has no owner here.
        multiSeizeAdapter.setGetItemType(vm -> vm.getViewType());
        dbDeviceHolderOwner = new DBDeviceHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0x01, dbDeviceHolderOwner);
        deviceDefaultHolderOwner = new DBDeviceDefaultHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0x00, deviceDefaultHolderOwner);
        dbDeviceNoneHolderOwner = new DBDeviceNoneHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0x02, dbDeviceNoneHolderOwner);
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new VerticalItemDecoration());
        // The multi adapter is attached to this view first, then set inside the
        // BaseRecyclerAdapter, which is the adapter the RecyclerView actually uses.
        multiSeizeAdapter.attachToRecyclerView(this);
        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(recyclerAdapter);
    }

    public MultiSeizeAdapter<DBDeviceItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only rows of type 0x01 receive the listener; the null check always passes once construction
     * has run initData.
     */
    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        if (null != dbDeviceHolderOwner) {
            dbDeviceHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
    }

}
