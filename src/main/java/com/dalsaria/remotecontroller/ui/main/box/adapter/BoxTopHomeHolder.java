/*
 * Shows one top-area entry as an image in the item_box_top layout. Unlike BoxTopBoardHolder, a tap
 * reports the model's own type instead of a fixed code. BoxTopHomeHolderOwner builds it with the
 * listener, and each bind fetches the entry, loads its icon and installs the click handler.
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

/**
 * 顶部家庭中心
 */
public class BoxTopHomeHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;
    ImageView iconView;

    public BoxTopHomeHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_top, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_box_top_img);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The field is kept because the click lambda reads it when tapped, not when bound.
        selectedItem = adapter.getItem(position.getSubSourcePosition());
        // A null item or model returns early, so the earlier image and handler stay in place.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        GlideApp.with(itemView.getContext())
                .load(selectedItem.getModel().getIconRes())
                .into(iconView);


        itemView.setOnClickListener(v -> {
            if (onItemViewHolderListener != null) {
                // getType() is read at click time from the item bound most recently, while the
                // position comes from the captured bind argument. For example, a model whose type
                // is 4 arrives with the same first argument that BoxTopBoardHolder always sends.
                onItemViewHolderListener.onItemViewClick(selectedItem.getModel().getType(), position.getPosition());
            }
        });

    }


}
