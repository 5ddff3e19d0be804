/*
 * Adapts a list of video items into rows. Each row gets a RectangleRecViewHolder, which receives
 * this adapter and the dark-background flag fixed at construction. The no-argument constructor
 * leaves the flag false, so rows use the light color scheme.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.ViewGroup;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.ui.base.adapter.BaseListAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class RectangleRecAdapter extends BaseListAdapter<VideoListResponse.ItemsBean> {
    private boolean darkBackground = false;

    public RectangleRecAdapter(boolean darkBackground) {
        this.darkBackground = darkBackground;
    }

    public RectangleRecAdapter() {
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new RectangleRecViewHolder(viewGroup, this, darkBackground);
    }
}
