/*
 * Binds one tab cell of the episode selector. It shows the tab's name and colours it to mark the
 * selected tab. A tap becomes an onItemMove call on the listener with the tapped position.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class EpisodeTabHolder extends ListenerHolder {
    SameControllerEpisodeItemVM item;
    MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource;

    AppCompatTextView numText;


    public EpisodeTabHolder(ViewGroup parent, MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_tab, parent, false));
        this.dataSource = dataSource;
        numText = (AppCompatTextView) itemView.findViewById(R.id.item_episode_eNum);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        item = dataSource.getItem(position.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            SameControllerMovieDetailEpisode model = item.getModel();
            numText.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            // An isSelect value of 1 draws the name in the highlight colour, and any other value
            // uses the normal text colour. Moving the selection therefore needs a rebind to update
            // the look.
            numText.setTextColor(model.getIsSelect() == 1 ?
                    ContextCompat.getColor(itemView.getContext(), R.color.color_2FA0E3) :
                    ContextCompat.getColor(itemView.getContext(), R.color.a54_black));
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            numText.setText(model.getName() + "");
            itemView.setOnClickListener(v -> onItemClick(position, v));
        }
    }


    /**
     * Sends onItemMove with 0 as the first argument and the sub-position of the position captured
     * at bind time as the second. With no listener, the tap is dropped.
     */
    private void onItemClick(SeizePosition position, View v) {
        if (listener != null) {
            listener.onItemMove(0, position.getSubPosition());
        }
    }

}
