/*
 * Shows one command entry from the shared adapter as an icon and a command name in the
 * item_box_command layout, and reports taps with code 2. BoxCommandHolderOwner builds it with the
 * listener, and each bind fetches the entry, fills both views and installs a fresh click handler.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxCommandHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;

    ImageView iconView;
    TextView titleView;

    public BoxCommandHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_command, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_box_command_img);
        titleView = itemView.findViewById(R.id.item_box_command_tv);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The sub-source index picks the item from this adapter's list, while the listener is
        // later given position.getPosition() instead.
        selectedItem = adapter.getItem(position.getSubSourcePosition());
        // On a null item or model, the early return keeps whatever icon, title and handler an
        // earlier bind left.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        GlideApp.with(itemView.getContext())
                .load(selectedItem.getModel().getIconRes())
                .into(iconView);

        titleView.setText(selectedItem.getModel().getCommandName());
        // Only the code 2 separates these taps from BoxAppCenterHolder's, which binds the same
        // layout and fields.
        itemView.setOnClickListener(v -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(2, position.getPosition());
            }
        });

    }


}
