/*
 * View holder for the fixed "add custom setting" entry of the device setting list. Its icon and
 * label are set once at construction and never change with the bound item. Binding only looks up
 * the item and installs a click handler that reports the item's view type and adapter position to
 * the listener the owner assigned.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceSettingAddHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<DeviceSettingItemVM> adapter;
    DeviceSettingItemVM currentItem;
    DBImageView iconImage;
    DBTextView nameText;

    public DeviceSettingAddHolder(ViewGroup parent, MultiSeizeAdapter<DeviceSettingItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_setting, parent, false));
        this.adapter =adapter;
        nameText= itemView.findViewById(R.id.item_device_setting_name);
        iconImage = itemView.findViewById(R.id.item_device_setting_img);

        iconImage.setImageResource(R.mipmap.icon_add_setting);
        nameText.setText(parent.getResources().getString(R.string.device_setting_custom));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // Looks the item up by sub-position, whereas DeviceSettingHolder uses the sub-source
        // position. If the item or its model is null, the method returns early and a recycled
        // holder keeps its previous click handler.
        currentItem = adapter.getItem(seizePosition.getSubPosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }

        itemView.setOnClickListener((view) -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(currentItem.getViewType(),seizePosition.getPosition());
            }
        });
    }
}
