/*
 * Binds a header row: it takes the entry at the sub-source index and shows its model's command
 * name in a DBTextView. No icon is loaded and no click handler is set, so the row only displays
 * text.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxTitleHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;

    BoxItemVM selectedItem;
    DBTextView titleView;

    public BoxTitleHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_title, parent, false));
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.item_box_title_tv);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The field is overwritten on every bind, because holders are reused for different
        // entries.
        selectedItem = adapter.getItem(position.getSubSourcePosition());
        // A null item or model returns early, and the title keeps its previous text.
        if (selectedItem == null || selectedItem.getModel() == null) {
            return;
        }

        titleView.setText(selectedItem.getModel().getCommandName());

    }


}
