/*
 * Shows one brand row: the brand image, its skill name, and a bind label whose text, background
 * and color depend on whether the account is bound. Each time the holder is bound it reads its
 * item from the shared adapter by sub-source position. It reports clicks to the listener inherited
 * from CommonRecycleViewHolder, with type 1 for the whole row and type 2 for the bind label.
 */
package com.dalsaria.remotecontroller.ui.brandlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandHolder extends CommonRecycleViewHolder {

    ImageView iconImage;
    TextView markTv, bindTv;

    /**
     * Shared with the owner; the holder looks items up through it instead of keeping its own list.
     */
    MultiSeizeAdapter<BrandItemVM> adapter;
    /**
     * Replaced on every bind, so the bind-label handler reads the item from this holder's latest
     * bind.
     */
    BrandItemVM brandItem;

    public BrandHolder(ViewGroup parent, MultiSeizeAdapter<BrandItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
        this.adapter = adapter;
        iconImage = itemView.findViewById(R.id.item_brand_icon_img);
        markTv = itemView.findViewById(R.id.item_brand_mark_tv);
        bindTv = itemView.findViewById(R.id.item_brand_bind_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final SeizePosition seizePosition) {
        // The sub-source position indexes this adapter's own items, while the click callbacks
        // report the overall position.
        brandItem = adapter.getItem(seizePosition.getSubSourcePosition());
        // A null item or model skips all updates, so the views and listeners from the holder's
        // previous bind stay in place.
        if (brandItem != null && brandItem.getModel() != null) {
            // Glide loads the image asynchronously; the default brand icon shows while it loads
            // and if loading fails.
            GlideApp.with(itemView.getContext())
                    .load(brandItem.getModel().getImg())
                    .placeholder(R.mipmap.icon_default_brand)
                    .error(R.mipmap.icon_default_brand)
                    .into(iconImage);

            markTv.setText(brandItem.getModel().getSkillName());
            bindTv.setText(brandItem.isBinded() ? itemView.getContext().getResources().getString(R.string.brand_binded_account) : itemView.getContext().getResources().getString(R.string.brand_bind_account));
            // Resource id 0 clears the background, so bound rows show plain text and unbound rows
            // show the button drawable.
            bindTv.setBackgroundResource(brandItem.isBinded() ? 0 : R.drawable.drawable_brand_bind_background);
            bindTv.setTextColor(ContextCompat.getColor(brandItem.isBinded() ? itemView.getContext() : itemView.getContext(), brandItem.isBinded() ? R.color.color_1CC2C1 : R.color.color_2FA0E3));

            // click type 1: the whole item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click is dropped.
                    if (onItemViewHolderListener != null) {
                        onItemViewHolderListener.onItemViewClick(1, seizePosition.getPosition());
                    }
                }
            });

            // click type 2: the bind button, only while the account is not bound
            bindTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked when the label is tapped, not when the listener was created, so a
                    // tap on a label that reads as bound is ignored.
                    if (brandItem.isBinded()) {
                        return;
                    }
                    if (onItemViewHolderListener != null) {
                        onItemViewHolderListener.onItemViewClick(2, seizePosition.getPosition());
                    }
                }
            });
        }
    }
}
