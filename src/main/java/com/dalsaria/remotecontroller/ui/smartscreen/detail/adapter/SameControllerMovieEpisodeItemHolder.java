/*
 * Binds one episode cell: it shows the episode number and a tag badge, and on click posts a bus
 * event carrying that number as JSON. The holder reads its item by sub-source position from the
 * episode adapter passed to its constructor. It does nothing when the item or its model is null.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.SameControllerEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.HashMap;
import java.util.Map;

public class SameControllerMovieEpisodeItemHolder extends CommonRecycleViewHolder {
    AppCompatTextView eNumText;
    AppCompatImageView tagImage;
    SameControllerEpisodeItemVM item;
    MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter;

    public SameControllerMovieEpisodeItemHolder(ViewGroup parent, MultiSeizeAdapter<SameControllerEpisodeItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false));
        this.adapter = adapter;
        eNumText = itemView.findViewById(R.id.item_episode_eNum);
        tagImage = itemView.findViewById(R.id.item_episode_tag);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            SameControllerMovieDetailEpisode model = item.getModel();
            // Background and text color are set on every bind, so a reused cell always starts from
            // the same look whatever it showed before.
            eNumText.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            eNumText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.a54_black));
            eNumText.setText("" + model.getEpNum());
            // Tag 0 passes resource 0, which clears the badge. Tag 1 shows the VIP icon, and any
            // other value shows the other icon.
            tagImage.setImageResource(model.getTag() == 0 ? 0 : model.getTag() == 1 ? R.mipmap.icon_episode_vip : R.mipmap.icon_episode_pre);
            // The listener is replaced on each bind and captures this bind's model, so a reused
            // cell reports its current episode. For episode 5 it posts event type 1 with the
            // payload {"num":5}.
            itemView.setOnClickListener(view -> {
                Map<String, Object> msg = new HashMap<>();
                msg.put("num", model.getEpNum());
                RxBus2.get().post(new SameControllerEvent(1,
                        GsonHelper.getGson().toJson(msg)));
            });
        }
    }
}
