/*
 * Vertical two-column grid that lists devices through a multi-type seize adapter. initData
 * registers three holder owners keyed by view type, installs a grid layout and item decoration,
 * and wraps the seize adapter in a BaseRecyclerAdapter, which becomes this view's adapter. Callers
 * fill and refresh the list through getMultiSeizeAdapter and notifyItemChanged. To route item
 * clicks, they pass one listener, which is forwarded to all three owners and from there to each
 * holder an owner creates.
 */
package com.dalsaria.remotecontroller.ui.main.device.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.main.device.adapter.DeviceAddHolderOwner;
import com.dalsaria.remotecontroller.ui.main.device.adapter.DeviceDefaultHolderOwner;
import com.dalsaria.remotecontroller.ui.main.device.adapter.DeviceHolderOwner;
import com.dalsaria.remotecontroller.ui.main.device.itemdecoration.GridItemDecoration;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceRecyclerView extends DBVerticalRecyclerView {


    /**
     * Holds the DeviceItemVM list; every owner and holder reads items from this same instance.
     */
    MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter;
    BaseRecyclerAdapter recyclerAdapter;

    private DeviceAddHolderOwner deviceAddHolderOwner;

    private DeviceHolderOwner deviceHolderOwner;

    private DeviceDefaultHolderOwner deviceDefaultHolderOwner;

    public OnItemViewHolderListener onItemViewHolderListener;

    public DeviceRecyclerView(Context context) {
        this(context, null);
    }

    public DeviceRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initData runs once per view, during
     * construction.
     */
    public DeviceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    private void initData(Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // The adapter picks the holder owner for each item from that item's getViewType() value.
        multiSeizeAdapter.setGetItemType(value -> value.getViewType());


        // view types: 1 = add, 2 = device, 0 = default
        deviceAddHolderOwner = new DeviceAddHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(1, deviceAddHolderOwner);

        deviceHolderOwner = new DeviceHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(2, deviceHolderOwner);

        deviceDefaultHolderOwner = new DeviceDefaultHolderOwner(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(0, deviceDefaultHolderOwner);


        // Two columns; an ordinary item takes one span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every position checks only the first item. If it has view type 0, every position
                // returns 2 and fills a whole row; otherwise every position returns 1. For
                // example, a list of [default] gives one full-width row, while [device, device,
                // add] gives two items per row.
                if(multiSeizeAdapter.getList().get(0).getViewType()==0){
                    //第一位就是默认的
                    return 2;
                }
                return 1;
            }
        });
        setLayoutManager(gridLayoutManager);

        addItemDecoration(new GridItemDecoration());

        // The seize adapter is attached to this view, then wrapped by BaseRecyclerAdapter, which
        // is the adapter actually set on the view.
        multiSeizeAdapter.attachToRecyclerView(this);

        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(multiSeizeAdapter);

        setAdapter(recyclerAdapter);

    }

    /**
     * Callers use this to supply and change the DeviceItemVM list.
     */
    public MultiSeizeAdapter<DeviceItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    /**
     * Forwards the position to the seize adapter, not to the wrapping recycler adapter.
     */
    public void notifyItemChanged(int position) {
        multiSeizeAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Forwards one listener to all three owners. Owners pass their listener to a holder when they
     * create it. The null checks are for safety: initData sets all three owners during
     * construction.
     */
    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        if (deviceAddHolderOwner != null) {
            deviceAddHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
        if (deviceHolderOwner != null) {
            deviceHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
        if (deviceDefaultHolderOwner != null) {
            deviceDefaultHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
    }

}
