/*
 * Shows a section title row in the brand detail list. The constructor inflates the row and keeps
 * its single DBTextView. Each bind reads the item from the shared adapter by sub-source position
 * and puts the model's first content field into that view.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailTitleHolder extends CommonRecycleViewHolder {

    DBTextView titleText;
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    BrandDetailItemVM item;

    public BrandDetailTitleHolder(ViewGroup parent, MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        // Inflating with attachToRoot false uses the parent for layout params only; the list
        // attaches the row.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_title, parent, false));
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.item_brand_detail_title_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // A null item or model skips the update, so the title stays at whatever an earlier bind
        // set.
        if (item != null && item.getModel() != null) {
            titleText.setText(item.getModel().getContent_1());
        }

    }


}
