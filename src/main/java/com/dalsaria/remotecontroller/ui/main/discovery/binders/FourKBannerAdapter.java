/*
 * Fills a banner with one image page per video item. Every page uses the same layout, and binding
 * loads the item's image URL with Glide into the iv_banner view. The position arguments of
 * bindData are not used.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class FourKBannerAdapter extends BaseBannerAdapter<VideoListResponse.ItemsBean> {

    @Override
    protected void bindData(@NonNull BaseViewHolder<VideoListResponse.ItemsBean> holder, VideoListResponse.ItemsBean data, int i, int i1) {
        GlideApp.with(holder.itemView.getContext())
                .load(data.getImgUrl())
                .into((ImageView) holder.findViewById(R.id.iv_banner));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_real_four_k_banner_sub_item;
    }
}
