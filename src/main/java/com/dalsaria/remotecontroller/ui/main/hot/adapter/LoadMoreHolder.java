/*
 * Shows one line of text, the bound video item's content, in the item_time layout. A top padding
 * of 10 pixels is set once when the holder is built.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadMoreHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<VideoItemVM> adapter;
    VideoItemVM item;
    TextView timeText;

    public LoadMoreHolder(ViewGroup parent, MultiSeizeAdapter<VideoItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false));
        this.adapter =adapter;
        timeText=itemView.findViewById(R.id.text_time);
        // setPadding replaces all four sides, so any other padding the layout gave this view
        // becomes 0.
        timeText.setPadding(0,10,0,0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // A null item leaves a recycled view showing the text from its previous bind.
        if (item == null){
            return;
        }

        timeText.setText(item.getContent());
    }
}
