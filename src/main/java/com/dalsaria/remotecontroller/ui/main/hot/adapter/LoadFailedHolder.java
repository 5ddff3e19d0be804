/*
 * Shows the network error view for a failed load. Each bind sets a callback on the NetworkView,
 * and when that callback fires it asks the refresh listener, if there is one, to reload.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolder;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolder extends CommonRecycleViewLoadFailedHolder {
    MultiSeizeAdapter<VideoItemVM> adapter;
    private NetworkView networkView;

    public LoadFailedHolder(ViewGroup parent, MultiSeizeAdapter<VideoItemVM> adapter) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        this.adapter = adapter;
        // The root of layout_load_failed is cast straight to NetworkView, so that layout's root
        // must be a NetworkView or the constructor throws.
        networkView = (NetworkView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        networkView.setOnNetworkListener(() -> {
            // The listener is looked up when the callback fires, so one set after binding is still
            // used, and a null one makes the tap do nothing.
            if (onLoadMoreOrRefreshListener != null) {
                onLoadMoreOrRefreshListener.onRefresh();
            }
        });
    }
}
