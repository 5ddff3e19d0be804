/*
 * Supplies pages to a BannerViewPager. Every page inflates the same sub-item layout, and bindData
 * loads the item's image URL into the iv_banner ImageView through GlideApp, using the holder
 * view's context.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class Real4KBannerItemAdapter extends BaseBannerAdapter<VideoListResponse.ItemsBean> {

    @Override
    protected void bindData(BaseViewHolder<VideoListResponse.ItemsBean> holder, VideoListResponse.ItemsBean data,
                     int position, int pageSize) {
        ImageView bannerImage = holder.findViewById(R.id.iv_banner);
        GlideApp.with(holder.itemView.getContext())
                .load(data.getImgUrl())
                .into(bannerImage);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_real_four_k_banner_sub_item;
    }

}
