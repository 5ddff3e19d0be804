/*
 * Renders the grid cells that SameVipListAdapter uses for types 8 and 1: each SecondVideoModel's
 * title goes into tv_title and its picture into iv_pic via Glide.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

public class SameVipListItemAdapter8 extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {


    public SameVipListItemAdapter8() {
        // Six of these cells fit across, from the 6-column grid registered for types 8 and 1.
        super(R.layout.item_same_vip_item_8);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondVideoModel item) {
        bindVideoItem(helper, item);
    }

    protected void bindVideoItem(BaseViewHolder helper, SecondVideoModel item) {
        Context context = helper.itemView.getContext();
        ImageView ivPic = helper.getView(R.id.iv_pic);

        // The title is set synchronously, so it appears before the image finishes loading.
        helper.setText(R.id.tv_title, item.getTitle());


        // The placeholder shows until the picture arrives, and repeating into(ivPic) on a reused
        // cell replaces its previous load.
        Glide.with(context)
                .load(item.getPic())
                .apply(new GlideOptions()
                        .transforms(new RoundedCorners(ResUtil.dip2px(3)))
                        .placeholder(R.drawable.drawable_placeholder_bg))
                .into(ivPic);
    }
}
