/*
 * Creates ActorTitleHolder views that share the list adapter for row lookup.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorTitleHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<ActorVM> adapter;

    public ActorTitleHolderOwner(Context context, MultiSeizeAdapter<ActorVM> a) {
        super(context);
        adapter = a;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup group) {
        // Unlike the other owners here, this one does not pass onItemViewHolderListener to the
        // holder, so title rows get no listener from this owner.
        return new ActorTitleHolder(group, adapter);
    }
}
