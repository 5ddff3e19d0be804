/*
 * Shows a plain row with an icon and a text. On each bind it fetches its MineItemVM from the
 * adapter by sub-source position, loads the icon resource through Glide, sets the mark text and
 * routes clicks to the listener its factory gave it.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * ViewHolder for a plain item of the "mine" list.
 */
public class MineViewHolder extends ListenerHolder {
    MineItemVM item;
    ImageView iconView;
    TextView markView;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;

    public MineViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine, parent, false));
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(R.id.item_mine_img);
        markView = (TextView) itemView.findViewById(R.id.item_mine_tv);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // The item is kept in a field so the bound model stays reachable from the holder after
        // binding.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // Returning early leaves a recycled holder showing the previous bind's icon, text and
        // click listener.
        if (item == null || item.getModel() == null) {
            return;
        }
        GlideApp.with(itemView.getContext())
                .load(item.getModel().getIconRes())
                .into(iconView);
        markView.setText(item.getModel().getMark());
        // The lambda captures this bind's seizePosition, so a click reports the position the row
        // had when it was bound.
        itemView.setOnClickListener((view) -> MineViewHolder.this.onItemClicked(seizePosition, view));
    }

    private void onItemClicked(SeizePosition seizePosition, View view) {
        if (listener != null) {
            // Every click is reported as onItemMove(1, sub position). Because the first argument
            // is always 1 here, a receiver can tell rows apart only by the second.
            listener.onItemMove(1, seizePosition.getSubPosition());
        }
    }
}
