/*
 * Binds one episode cell. It looks up its view model in the shared adapter by sub-source position,
 * then shows the episode number and a tag icon. A tap posts an event on the app event bus that
 * carries that number as JSON. Unlike the tab cell, a tap here does not go through the listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.HashMap;
import java.util.Map;

public class EpisodeHolder extends ListenerHolder {
    SameControllerEpisodeItemVM item;
    MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource;

    AppCompatTextView numText;
    AppCompatImageView tagImage;

    public EpisodeHolder(ViewGroup parent, MultiSeizeAdapter<SameControllerEpisodeItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false));
        this.dataSource = dataSource;
        numText = (AppCompatTextView) itemView.findViewById(R.id.item_episode_eNum);
        tagImage = (AppCompatImageView) itemView.findViewById(R.id.item_episode_tag);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        // The index is the position within this adapter's own list. If the item or its model is
        // null, nothing below runs, so a recycled view keeps the text, icon and click listener of
        // its previous binding.
        item = dataSource.getItem(position.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            SameControllerMovieDetailEpisode model = item.getModel();
            // Background and text colour are set again on every bind, so a recycled view shows the
            // same styling no matter which cell used it before.
            numText.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            numText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.a54_black));
            numText.setText(model.getEpNum() + "");
            // Tag 0 clears the icon and tag 1 shows the VIP icon. Any other value, such as 2 or
            // -1, falls through to icon_episode_pre.
            if (model.getTag() == 0) {
                tagImage.setImageResource(0);
            } else if (model.getTag() == 1) {
                tagImage.setImageResource(R.mipmap.icon_episode_vip);
            } else {
                tagImage.setImageResource(R.mipmap.icon_episode_pre);
            }
            itemView.setOnClickListener(v -> postEpisodeEvent(model, v));
        }
    }


    /**
     * Builds a map with one entry, so episode 3 becomes {"num":3}. It serialises the map with the
     * adapted Gson and posts it in a SameControllerEvent with code 1. The clicked view is not
     * used.
     */
    private static void postEpisodeEvent(SameControllerMovieDetailEpisode vm, View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", vm.getEpNum());
        EventBusHelper.getInstance()
                .post(new SameControllerEvent(1,
                        GsonProvider.getAdaptedGson().toJson(map)));
    }
}
