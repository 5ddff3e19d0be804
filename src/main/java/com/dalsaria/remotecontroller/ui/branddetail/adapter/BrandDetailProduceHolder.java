/*
 * Shows one text row of the brand detail list in an ExpandTextView. The constructor inflates the
 * row and finds that single view once. Each bind fills it from the first content field of the item
 * read from the shared adapter.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.hymane.expandtextview.ExpandTextView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailProduceHolder extends CommonRecycleViewHolder {

    ExpandTextView contentView;
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    BrandDetailItemVM item;

    public BrandDetailProduceHolder(ViewGroup parent, MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        // The parent is passed only for layout params; with attachToRoot false, the list attaches
        // the row later.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_produce, parent, false));
        this.adapter = adapter;
        contentView = itemView.findViewById(R.id.item_brand_detail_produce_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            // The text goes in through setContent, not setText. Without an item or model the view
            // keeps its previous content.
            contentView.setContent(item.getModel().getContent_1());
        }

    }


}
