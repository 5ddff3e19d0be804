/*
 * Shows a section heading row and fills it with the ActorVM's title on each bind. The item is
 * found through the shared adapter using the sub-source position, which indexes the adapter's own
 * list rather than the whole recycler.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ActorTitleViewHolder extends ListenerHolder {
    AppCompatTextView title;
    AppCompatTextView rightTitle;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    ActorVM vm;
    
    public ActorTitleViewHolder(@NonNull ViewGroup parent, @NonNull com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        multiAdapter = adapter;
        title = itemView.findViewById(R.id.item_hot_title_tv);
        rightTitle = itemView.findViewById(R.id.item_hot_title_tv_right);
        // The right-hand text is hidden and the title bolded here, not in bind, because these
        // settings are the same for every item and stay in place when the holder is reused.
        rightTitle.setVisibility(View.GONE);
        title.setTypeface(null, Typeface.BOLD);
    }
    
    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        vm = multiAdapter.getItem(position.getSubSourcePosition());
        // When the item or its model is missing, the method returns early, so a reused holder
        // keeps the title from its previous bind.
        if (vm == null || vm.getModel() == null) {
            return;
        }
        title.setText(vm.getTitle());
    }
}
