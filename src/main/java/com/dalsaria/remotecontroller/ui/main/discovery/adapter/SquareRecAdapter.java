/*
 * Adapts video items into square rows. Each row gets a SquareRecViewHolder, which receives this
 * adapter and the dark-background flag set at construction. The no-argument constructor keeps the
 * flag false, which selects the light color scheme.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.ViewGroup;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.ui.base.adapter.BaseListAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class SquareRecAdapter extends BaseListAdapter<VideoListResponse.ItemsBean> {
    private boolean darkBackground = false;

    public SquareRecAdapter(boolean darkBackground) {
        this.darkBackground = darkBackground;
    }

    public SquareRecAdapter() {
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new SquareRecViewHolder(viewGroup, this, darkBackground);
    }
}
