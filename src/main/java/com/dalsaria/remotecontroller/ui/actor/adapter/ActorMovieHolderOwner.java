/*
 * Creates ActorMovieHolder views for the actor list. Each holder gets the same adapter, so it can
 * look up its row, plus the item listener held by the owner base class.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorMovieHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<ActorVM> adapter;

    public ActorMovieHolderOwner(Context context, MultiSeizeAdapter<ActorVM> a) {
        super(context);
        adapter = a;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup group) {
        ActorMovieHolder holder = new ActorMovieHolder(group, adapter);
        // Copies the listener as it is at creation, so reassigning it later does not reach holders
        // already made.
        holder.setOnItemViewHolderListener(onItemViewHolderListener);
        return holder;
    }
}
