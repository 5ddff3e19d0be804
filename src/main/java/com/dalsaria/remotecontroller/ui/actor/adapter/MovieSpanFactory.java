package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;

/**
 * Creates MovieSpanViewHolder cells, and each holder reads its data from the same shared
 * multiAdapter.
 */
public class MovieSpanFactory extends ListenerAdapter{
    com.wangjie.seizerecyclerview.b.c<ActorVM> multiAdapter;
    public MovieSpanFactory(Context context, com.wangjie.seizerecyclerview.b.c<ActorVM> multiAdapter) {
        super(context);
        this.multiAdapter =multiAdapter;
    }
    @NonNull
    @Override
    public com.wangjie.seizerecyclerview.c a(@NonNull ViewGroup parent) {
        MovieSpanViewHolder holder= new MovieSpanViewHolder(parent, multiAdapter);
        // Passes the listener this factory holds at creation time. Holders created earlier keep
        // the one they got.
        holder.setListener(listener);
        return holder;
    }
}
