/*
 * Binds one group tab: it shows the group's name, colors it by the group's selection flag and
 * forwards clicks to the holder's item listener. The selection flag lives in the model and is
 * changed outside this holder. The tab only reflects that flag when it is bound again.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SameControllerMovieEpisodeTabItemHolder extends CommonRecycleViewHolder {
    AppCompatTextView  titleText;
    SameControllerEpisodeItemVM item;
    MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter;

    public SameControllerMovieEpisodeTabItemHolder(ViewGroup parent, MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_tab, parent, false));
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.item_episode_eNum);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            SameControllerMovieDetailEpisode model = item.getModel();
            titleText.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            // An isSelect of exactly 1 picks the highlight color; 0 or any other value falls back
            // to the default text color.
            titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), model.getIsSelect() == 1 ? R.color.color_2FA0E3 : R.color.a54_black));
            titleText.setText("" + model.getName());
            // The click reports 0 as the first argument and the adapter position as the second.
            // Nothing happens when no listener is set.
            itemView.setOnClickListener(view -> {
                if (onItemViewHolderListener != null)
                    onItemViewHolderListener.onItemViewClick(0,seizePosition.getPosition());
            });
        }
    }
}
