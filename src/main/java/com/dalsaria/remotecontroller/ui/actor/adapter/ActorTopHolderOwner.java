/*
 * Creates ActorTopHolder views for the actor header. Each one gets the shared adapter for row
 * lookup and the item listener held by the owner base class.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorTopHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<ActorVM> adapter;

    public ActorTopHolderOwner(Context context, MultiSeizeAdapter<ActorVM> a) {
        super(context);
        adapter = a;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup group) {
        ActorTopHolder holder = new ActorTopHolder(group, adapter);
        // The listener is set after construction, so the holder's constructor cannot use it.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
