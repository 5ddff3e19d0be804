/*
 * Adapter over a list of strings for the detail page's tag row; each cell loads its string through
 * Glide as a bitmap into an icon view. Items come from the BaseListAdapter base through getItem at
 * the seize sub-source position.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.adapter.BaseListAdapter;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 视频详情页中标签Adapter
 */
public class MovieDetailInfoAdapter extends BaseListAdapter<String> {

    private final Context context;

    public MovieDetailInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every cell is an InfoViewHolder.
        return new InfoViewHolder(parent);
    }

    class InfoViewHolder extends com.wangjie.seizerecyclerview.BaseViewHolder {

        private final AppCompatImageView iconView;

        public InfoViewHolder(View parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_item_info, (ViewGroup) parent, false));
            iconView = (AppCompatImageView) itemView.findViewById(R.id.iv_item_tag_info);
        }

        @Override
        public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
            int pos = position.getSubSourcePosition();
            // An empty string skips the load, so a recycled cell keeps whatever image it last
            // showed. Glide is bound to the adapter's context rather than the view's.
            if (!NullSafeUtils.isEmpty(getItem(pos))) {
                GlideApp.with(context)
                        .asBitmap()
                        .load(getItem(pos))
                        .into(iconView);
            }
        }

    }
}
