/*
 * Shows a load-failure layout whose root view is a LightNetworkView. On bind it registers a
 * network callback that calls the listener's onRefresh, which lets the host retry loading.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.CallbackViewHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.wangjie.seizerecyclerview.SeizePosition;

public class LoadFailedHolder extends CallbackViewHolder {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;
    private LightNetworkView networkView;

    public LoadFailedHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        this.dataSource = dataSource;
        // The cast requires the root of layout_load_failed to be a LightNetworkView; any other
        // root type throws ClassCastException.
        networkView = (LightNetworkView) itemView;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        networkView.setOnNetworkListener(() -> retry());
    }

    /**
     * This does nothing when the factory set no listener.
     */
    private void retry() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
