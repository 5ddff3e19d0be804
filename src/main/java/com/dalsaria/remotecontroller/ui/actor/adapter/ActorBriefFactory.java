/*
 * Builds the view holders for the actor biography row. Each holder gets the shared multi-type
 * adapter, so it can look up its own item, and the listener held by the base item class.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.message.holder.BaseMessageItem;

public class ActorBriefFactory extends BaseMessageItem{
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    /**
     * The adapter passed in is the one that registers this factory, so holders read from the same
     * list the recycler is showing.
     */
    public ActorBriefFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapterS) {
        super(context);
        this.multiAdapter =multiAdapterS;
    }
    @NonNull
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ActorBriefViewHolder holder = new ActorBriefViewHolder(parent, multiAdapter);
        // The listener is copied when the holder is created, so the holder keeps whatever value
        // the factory held at that moment.
        holder.setListener(listener);
        return holder;
    }
}
