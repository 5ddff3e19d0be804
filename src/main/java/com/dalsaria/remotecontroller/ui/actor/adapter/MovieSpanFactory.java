/*
 * Produces the movie poster cells for an actor's works. Each holder gets the shared adapter, to
 * find its ActorVM, and the listener held by the base adapter class.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;

public class MovieSpanFactory extends ListenerAdapter{
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    public MovieSpanFactory(Context context, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter) {
        super(context);
        this.multiAdapter =multiAdapter;
    }
    @NonNull
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // A new holder is made on every call, and the listener it receives is fixed at that point.
        MovieSpanViewHolder holder= new MovieSpanViewHolder(parent, multiAdapter);
        holder.setListener(listener);
        return holder;
    }
}
