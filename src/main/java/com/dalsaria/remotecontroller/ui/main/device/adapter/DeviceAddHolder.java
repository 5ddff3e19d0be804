/*
 * Renders the fixed "add device" tile in the device grid. It inflates the shared device item
 * layout and, on each bind, fills it with a constant icon and three string resources rather than
 * model data. The model is only checked for null. A click on the whole tile reports the item's
 * view type and position to the listener inherited from the base holder.
 */
package com.dalsaria.remotecontroller.ui.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceAddHolder extends CommonRecycleViewHolder {

    ImageView iconImage;
    TextView markText;
    TextView locationText;
    TextView brandText;

    /**
     * Shared adapter that the holder reads its item from on every bind; it is the same instance
     * the owner was built with.
     */
    MultiSeizeAdapter<DeviceItemVM> adapter;
    /**
     * Reassigned on every bind. The click callback reads this field when the click happens, so it
     * reports the view type of the most recently bound item.
     */
    DeviceItemVM item;

    private Context mContext;

    public DeviceAddHolder(ViewGroup parent, MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        adapter = multiSeizeAdapter;
        // Kept so that bind can resolve the three string resources.
        mContext = parent.getContext();
        iconImage = itemView.findViewById(R.id.item_device_icon_img);
        markText = itemView.findViewById(R.id.item_device_mark_tv);
        locationText = itemView.findViewById(R.id.item_device_location_tv);
        brandText = itemView.findViewById(R.id.item_device_brand_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        // The item is looked up by sub-source position, while the click reports
        // position.getPosition(); both are read from the same SeizePosition.
        item = adapter.getItem(position.getSubSourcePosition());

        // A null item or model ends the bind early, so a recycled holder keeps the views and click
        // listener from its earlier bind.
        if (item == null || item.getModel() == null) {
            return;
        }

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewHolderListener.onItemViewClick(item.getViewType(),position.getPosition());
            }
        });

        iconImage.setImageResource(R.mipmap.icon_add_device);
        markText.setText(mContext.getResources().getString(R.string.device_add));
        locationText.setText(mContext.getResources().getString(R.string.device_add_device));
        brandText.setText(mContext.getResources().getString(R.string.device_add_control));
    }
}
