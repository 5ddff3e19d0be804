/*
 * Shows one adapter entry as an icon and a command name in the item_box_command layout, and
 * reports taps with the fixed code 5. Its owner creates it with the shared adapter and listener,
 * and each bind looks up the entry and sets up the click.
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

public class BoxAppCenterHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;

    ImageView iconView;
    TextView titleView;

    public BoxAppCenterHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_command, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_box_command_img);
        titleView = itemView.findViewById(R.id.item_box_command_tv);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The lookup uses the sub-source index into this adapter's own list, but the click reports
        // position.getPosition(), so the listener gets that other position.
        selectedItem = adapter.getItem(position.getSubSourcePosition());
        // If the item or its model is null, the bind stops here and the view keeps what an earlier
        // bind set on it.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        // Glide ties the request to the item view's context and loads the image asynchronously.
        GlideApp.with(itemView.getContext())
                .load(selectedItem.getModel().getIconRes())
                .into(iconView);

        titleView.setText(selectedItem.getModel().getCommandName());
        itemView.setOnClickListener(v -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(5, position.getPosition());
            }
        });

    }


}
