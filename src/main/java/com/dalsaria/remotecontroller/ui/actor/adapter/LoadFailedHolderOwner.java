/*
 * Supplies the load-failed row for the actor list: each holder it creates receives the list's
 * adapter and the load-more-or-refresh listener held by the common load-failed owner.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolderOwner extends CommonRecycleViewLoadFailedHolderOwner {

    /**
     * The actor list's adapter, handed to every load-failed holder this owner creates.
     */
    MultiSeizeAdapter<ActorVM> adapter;

    public LoadFailedHolderOwner(Context context, MultiSeizeAdapter<ActorVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        LoadFailedHolder loadFailedHolder = new LoadFailedHolder(parent, adapter);
        // The listener is passed in at creation, so every new holder reports load-more or refresh
        // through the same listener as its owner.
        loadFailedHolder.setOnLoadMoreOrRefreshListener(onLoadMoreOrRefreshListener);
        return loadFailedHolder;
    }
}
