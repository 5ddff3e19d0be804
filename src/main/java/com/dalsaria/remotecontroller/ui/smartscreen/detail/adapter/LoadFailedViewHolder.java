/*
 * Shows a LightNetworkView for a failed load and turns its network callback into an onRefresh call
 * on the listener from CallbackViewHolder.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.CallbackViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.wangjie.seizerecyclerview.SeizePosition;

public class LoadFailedViewHolder extends CallbackViewHolder {
    private LightNetworkView networkView;
    
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    
    public LoadFailedViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        this.adapter = adapter;
        // The inflated layout's root must itself be a LightNetworkView, or this cast throws.
        networkView = (LightNetworkView) itemView;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        // The callback is set again on each bind, replacing the one from the previous bind.
        networkView.setOnNetworkListener(this::retry);
    }

    /**
     * With no listener set, the retry does nothing.
     */
    private void retry(){
        if (null != listener){
            listener.onRefresh();
        }
    }
}
