/*
 * Builds a vertical list of device setting rows that mixes two row kinds. Each constructor ends in
 * initData, which registers one holder owner per view type on a multi-type seize adapter. It wraps
 * that adapter in a BaseRecyclerAdapter and sets it as the list's adapter. A listener given to
 * setOnItemViewHolderListener is passed on to both holder owners. notifyItemChanged and
 * getMultiSeizeAdapter let callers work on rows through the inner seize adapter.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.devicesetting.adapter.DeviceSettingAddHolderOwner;
import com.dalsaria.remotecontroller.ui.devicesetting.adapter.DeviceSettingHolderOwner;
import com.dalsaria.remotecontroller.ui.devicesetting.itemdecoration.VerticalItemDecoration;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceSettingRecyclerView extends DBVerticalRecyclerView {

    BaseRecyclerAdapter baseAdapter;
    MultiSeizeAdapter<DeviceSettingItemVM> seizeAdapter;
    private DeviceSettingAddHolderOwner deviceSettingAddHolderOwner;
    private DeviceSettingHolderOwner deviceSettingHolderOwner;
    public OnItemViewHolderListener onItemViewHolderListener;

    public DeviceSettingRecyclerView(Context context) {
        this(context, null);
    }

    public DeviceSettingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSettingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        seizeAdapter = new MultiSeizeAdapter<>();
        // The row type comes from each VM: 0 selects the add-entry holder registered next, and 1
        // selects the regular holder. No holder is registered here for any other type value.
        seizeAdapter.setGetItemType(vm -> vm.getViewType());
        deviceSettingAddHolderOwner = new DeviceSettingAddHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(0, deviceSettingAddHolderOwner);
        deviceSettingHolderOwner = new DeviceSettingHolderOwner(context, seizeAdapter);
        seizeAdapter.addSupportViewHolder(1, deviceSettingHolderOwner);

        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new VerticalItemDecoration());
        // The seize adapter is attached to this view and then handed to the BaseRecyclerAdapter.
        // Only that outer adapter is ever set on the RecyclerView itself.
        seizeAdapter.attachToRecyclerView(this);

        baseAdapter = new BaseRecyclerAdapter();
        baseAdapter.setSeizeAdapters(seizeAdapter);
        setAdapter(baseAdapter);
    }

    public MultiSeizeAdapter<DeviceSettingItemVM> getMultiSeizeAdapter() {
        return seizeAdapter;
    }

    /**
     * Goes through the seize adapter rather than the RecyclerView's own adapter, so the position
     * counts within that adapter's item list.
     */
    public void notifyItemChanged(int itemPosition) {
        seizeAdapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the listener and pushes it to both holder owners. The owners already exist once
     * construction finishes, so a call at any later time reaches both of them.
     */
    public void setOnItemViewHolderListener(OnItemViewHolderListener onItemViewHolderListener) {
        this.onItemViewHolderListener = onItemViewHolderListener;
        if (deviceSettingAddHolderOwner != null) {
            deviceSettingAddHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
        if (deviceSettingHolderOwner != null) {
            deviceSettingHolderOwner.setOnItemViewHolderListener(onItemViewHolderListener);
        }
    }
}
