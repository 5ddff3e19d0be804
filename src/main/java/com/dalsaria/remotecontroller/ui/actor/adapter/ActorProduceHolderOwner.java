/*
 * Creates ActorProduceHolder views for the biography row, sharing one adapter for row lookup and
 * passing along the item listener. Unlike the movie, title and top owners, it builds on the
 * message package's base classes.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorProduceHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<ActorVM> adapter;

    public ActorProduceHolderOwner(Context context, MultiSeizeAdapter<ActorVM> a) {
        super(context);
        adapter = a;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup group) {
        ActorProduceHolder holder = new ActorProduceHolder(group, adapter);
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
