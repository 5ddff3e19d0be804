/*
 * View holder for a selectable device setting row. Each bind looks up the item at the sub-source
 * position, shows its model text as the label, and shows the select icon only when the item is
 * selected. Taps report the view type and position to the listener; long presses report only the
 * position, and only for unselected items.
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

public class DeviceSettingHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<DeviceSettingItemVM> adapter;
    DeviceSettingItemVM currentItem;
    DBImageView iconImage;
    DBTextView nameText;

    public DeviceSettingHolder(ViewGroup parent, MultiSeizeAdapter<DeviceSettingItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_setting, parent, false));
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.item_device_setting_name);
        iconImage = itemView.findViewById(R.id.item_device_setting_img);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // A null item or model returns early, leaving the text, icon and handlers from the
        // holder's previous binding in place.
        currentItem = adapter.getItem(seizePosition.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }

        itemView.setOnClickListener((view) -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(currentItem.getViewType(), seizePosition.getPosition());
            }
        });

        itemView.setOnLongClickListener((view) -> {
            // Returning true consumes the long press even when it is ignored, so the press does
            // not also fire as a click.
            if (onItemViewHolderListener != null && !currentItem.isSelect()) {
                onItemViewHolderListener.onItemViewHolderLongClick(seizePosition.getPosition());
            }
            return true;
        });

        nameText.setText(currentItem.getModel());

        // Resource id 0 clears the image, so unselected rows show no icon.
        iconImage.setImageResource(currentItem.isSelect() ? R.mipmap.icon_select : 0);
    }
}
