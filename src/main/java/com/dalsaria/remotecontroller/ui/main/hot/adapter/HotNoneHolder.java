/*
 * Shows the item_empty placeholder row. Its bind uses no item data. If the inflated root is a
 * NetworkView and a listener is set, the view's network callback is forwarded as
 * onItemViewClick(5, 0), so the list's owner can react to it.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotNoneHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<HotItemVM> adapter;

    public HotNoneHolder(ViewGroup parent, MultiSeizeAdapter<HotItemVM> adapter) {
        // The adapter is stored but never read by this holder.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The instanceof test guards the cast. If the layout root is another kind of view, or no
        // listener was attached, nothing is wired and the bind does nothing.
        if ((itemView instanceof NetworkView) && onItemViewHolderListener != null) {
            ((NetworkView) itemView)
                    .setOnNetworkListener(() -> onItemViewHolderListener.onItemViewClick(5, 0));
        }
    }
}
