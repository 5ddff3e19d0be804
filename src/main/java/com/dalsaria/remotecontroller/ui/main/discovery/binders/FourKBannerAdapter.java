package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.ralrerix.ralrerix_base_util.glide.GlideImageLoader;
import com.zhpan.bannerview.a_2;
import com.zhpan.bannerview.b_2;

/**
 * Banner pages show only the item image. Title and other fields are not bound.
 */
public class FourKBannerAdapter extends a_2<VideoListResponse.ItemsBean> {

    @Override
    protected void a(@NonNull b_2<VideoListResponse.ItemsBean> holder, VideoListResponse.ItemsBean data, int i, int i1) {
        GlideImageLoader.with(holder.itemView.getContext())
                .load(data.getImgUrl())
                .into((ImageView) holder.a(R.id.iv_banner));
    }

    /**
     * Every view type uses the same page layout.
     */
    @Override
    public int a(int viewType) {
        return R.layout.item_real_four_k_banner_sub_item;
    }
}
