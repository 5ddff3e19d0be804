/*
 * Adapts short-video entries into rows, each built as a ShortvideoViewHolder that receives this
 * adapter. The view-type argument is ignored, so every row gets the same holder type.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.view.ViewGroup;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.dalsaria.remotecontroller.ui.base.adapter.BaseListAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ShortVideoAdapter extends BaseListAdapter<ShortVideoResponse.DataBean.ListBean> {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new ShortvideoViewHolder(viewGroup, this);
    }
}
