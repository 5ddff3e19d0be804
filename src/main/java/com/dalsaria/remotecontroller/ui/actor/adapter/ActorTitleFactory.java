/*
 * Creates the bold section heading rows for the actor screen, sharing the adapter so each holder
 * can find its ActorVM. Unlike the other factories in this package, it gives its holders no
 * listener.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;

public class ActorTitleFactory extends ListenerAdapter {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    public ActorTitleFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter) {
        super(context);
        this.multiAdapter=multiAdapter;
    }
    @NonNull
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ActorTitleViewHolder(parent, multiAdapter);
    }
}
