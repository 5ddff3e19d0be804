/*
 * Shows the load-failed view in the actor list and turns a retry from its LightNetworkView into a
 * refresh call on the listener inherited from the base holder.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolder;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolder extends CommonRecycleViewLoadFailedHolder {
    private LightNetworkView networkView;
    MultiSeizeAdapter<ActorVM> adapter;

    public LoadFailedHolder(ViewGroup parent, MultiSeizeAdapter<ActorVM> a) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        adapter = a;
        // The inflated root must itself be a LightNetworkView, or this cast throws
        // ClassCastException when the holder is built.
        networkView = (LightNetworkView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        networkView.setOnNetworkListener(() -> {
            // The listener is read at retry time, so one set after binding is still used. With no
            // listener set, the retry does nothing.
            if (onLoadMoreOrRefreshListener != null) {
                onLoadMoreOrRefreshListener.onRefresh();
            }
        });
    }
}
