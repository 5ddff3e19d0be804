/*
 * Turns the failure row into a retry trigger. The inflated root is the network view itself, and
 * each bind points its callback at retry, which asks the listener to refresh.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.CallbackViewHolder;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.wangjie.seizerecyclerview.SeizePosition;

public class LoadFailedViewHolder extends CallbackViewHolder {
    private LightNetworkView networkView;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    public LoadFailedViewHolder(@NonNull ViewGroup parent,com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapterS) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        multiAdapter=multiAdapterS;
        // The cast needs layout_load_failed to have a LightNetworkView as its root; any other root
        // fails here with a ClassCastException.
        networkView = (LightNetworkView) itemView;
    }
    
    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition seizePosition) {
        networkView.setOnNetworkListener(this::retry);
    }
    
    private void retry() {
        // With no listener set, a retry tap does nothing.
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
