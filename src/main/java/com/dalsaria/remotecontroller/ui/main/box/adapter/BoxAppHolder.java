/*
 * Shows one app entry from the shared adapter as an icon loaded from the model's icon URL and the
 * app name, and reports taps with code 3. BoxAppHolderOwner builds it and passes in the listener,
 * and each bind looks up the entry, fills both views and resets the click handler.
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

/**
 * 已安装应用
 */
public class BoxAppHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;

    ImageView iconView;
    TextView nameView;

    public BoxAppHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_app, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_box_app_img);
        nameView = itemView.findViewById(R.id.item_box_appName_tv);

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        // The item comes from the sub-source index, but the click gives the listener
        // position.getPosition().
        selectedItem = adapter.getItem(position.getSubSourcePosition());

        // If the item or its model is null, the bind stops here and the row keeps its earlier
        // contents.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        GlideApp.with(itemView.getContext())
                .load(selectedItem.getModel().getIconUrl())
                .into(iconView);

        nameView.setText(selectedItem.getModel().getAppName());

        // A new listener is set on every bind and replaces the one from an earlier item, so the
        // position captured by the lambda matches the current row.
        itemView.setOnClickListener(v -> {
            if (onItemViewHolderListener != null) {
                onItemViewHolderListener.onItemViewClick(3, position.getPosition());
            }
        });


    }


}
