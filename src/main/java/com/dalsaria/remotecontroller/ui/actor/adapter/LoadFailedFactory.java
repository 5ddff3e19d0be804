/*
 * Supplies the row shown when loading fails. Each new holder gets the shared adapter and the
 * listener that the recycler view forwards from setOnLoadMoreOrRefreshListener.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.CallbackAdapter;

public class LoadFailedFactory extends CallbackAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    public LoadFailedFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapterS) {
        super(context);
        this.multiAdapter =multiAdapterS;
    }
    
    @NonNull
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LoadFailedViewHolder holder = new LoadFailedViewHolder(parent,multiAdapter);
        // The listener is copied only here, so one set on the factory after this holder exists
        // does not reach it. Set it before the row is first shown.
        holder.setListener(listener);
        return holder;
    }
}
