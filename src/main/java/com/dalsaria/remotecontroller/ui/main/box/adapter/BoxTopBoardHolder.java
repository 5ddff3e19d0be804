/*
 * Shows one top-area entry as an image only, using the same item_box_top layout as
 * BoxTopBoardHolder's sibling BoxTopHomeHolder, and reports taps with the fixed code 4.
 * BoxTopBoardHolderOwner creates it and passes the listener, and each bind looks up the entry,
 * loads its icon and resets the click handler.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxTopBoardHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;
    ImageView iconView;

    public BoxTopBoardHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_top, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_box_top_img);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The lookup is by sub-source index, while the click reports position.getPosition().
        selectedItem = adapter.getItem(position.getSubSourcePosition());
        // A null item or model returns early, leaving the image and handler from an earlier bind.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        // Glide ties the load to the view's context; this row has no text to set.
        GlideApp.with(itemView.getContext())
                .load(selectedItem.getModel().getIconRes())
                .into(iconView);


        itemView.setOnClickListener(v -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(4, position.getPosition());
            }
        });

    }


}
