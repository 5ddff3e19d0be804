/*
 * Shows the brand header row of the brand detail list: an image loaded through Glide plus name,
 * developer and version text. The constructor inflates the row and looks up its four views once.
 * Each later bind reads the item from the shared adapter and fills those views from the item's
 * model.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailBrandHolder extends CommonRecycleViewHolder {

    ImageView image;
    TextView companyText, nameText, versionText;
    MultiSeizeAdapter<BrandDetailItemVM> adapter;
    /**
     * Holds the last item bound. Every bind overwrites it, and this class only reads it inside the
     * same bind.
     */
    BrandDetailItemVM item;

    public BrandDetailBrandHolder(ViewGroup parent, MultiSeizeAdapter<BrandDetailItemVM> adapter) {
        // attachToRoot is false, so the parent only supplies layout params; the list attaches the
        // row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_brand, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.item_brand_detail_img);
        nameText = itemView.findViewById(R.id.item_brand_detail_name_tv);
        companyText = itemView.findViewById(R.id.item_brand_detail_company_tv);
        versionText = itemView.findViewById(R.id.item_brand_detail_version_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The item is fetched by the sub-source position that SeizePosition reports, not by any
        // index this holder keeps.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // With a null item or model nothing is set, so the views keep whatever an earlier bind put
        // in them.
        if (item != null && item.getModel() != null) {
            GlideApp.with(itemView.getContext()).load(item.getModel().getImg()).into(image);
            nameText.setText(item.getModel().getContent_1());
            // The second and third content fields get fixed Chinese labels for developer and
            // version; the name in the first field has no label.
            companyText.setText("开发商: " + item.getModel().getContent_2());
            versionText.setText("版本: " + item.getModel().getContent_3());
        }

    }


}
