/*
 * Shows one device row of the brand detail list: an image plus a name and an alias, drawn in
 * DBImageView and DBTextView views. The constructor inflates the row and finds its three views
 * once. Each bind reads the item from the shared adapter and copies the model's image and first
 * two content fields into those views.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailDeviceHolder extends CommonRecycleViewHolder {

    DBImageView image;
    DBTextView nameText, aliasText;
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    BrandDetailItemVM item;

    public BrandDetailDeviceHolder(ViewGroup parent, MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        // attachToRoot is false: the parent only gives layout params, and the list adds the row
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_device, parent, false));
        this.adapter = adapter;

        image = itemView.findViewById(R.id.item_brand_detail_device_img);
        nameText = itemView.findViewById(R.id.item_brand_detail_device_name_tv);
        aliasText = itemView.findViewById(R.id.item_brand_detail_device_alias_tv);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The item comes from the shared adapter at the sub-source position of this bind; the
        // field is overwritten every time.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // If the item or its model is null the views are left untouched and still show what an
        // earlier bind set.
        if (item != null && item.getModel() != null) {
            GlideApp.with(itemView.getContext()).load(item.getModel().getImg()).into(image);
            nameText.setText(item.getModel().getContent_1());
            // Unlike the brand row, the second content field is shown as it is, with no label
            // prefix.
            aliasText.setText(item.getModel().getContent_2());
        }
    }


}
