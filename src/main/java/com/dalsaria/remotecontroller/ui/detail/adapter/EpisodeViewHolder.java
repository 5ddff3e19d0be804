/*
 * Binds one EpisodeItemVM from the shared source into an episode cell that shows either the
 * episode number or a fixed string, together with a tag badge. Clicking the cell posts a
 * JumpConfigEvent on the event bus that carries the episode's jump config.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.wangjie.seizerecyclerview.SeizePosition;

public class EpisodeViewHolder extends ListenerHolder {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> source;
    AppCompatTextView episodeNumView;
    AppCompatTextView tagView;
    /**
     * Holds the last bound item; the click listener reads this field when the click happens, not
     * when the listener is set.
     */
    EpisodeItemVM currentItem;

    public EpisodeViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<EpisodeItemVM> source) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_with_tv_tab, parent, false));
        this.source = source;
        episodeNumView = itemView.findViewById(R.id.item_episode_eNum);
        tagView = itemView.findViewById(R.id.item_episode_tag);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        currentItem = source.getItem(position.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        MovieDetailModel.Episode item = currentItem.getModel();
        // Code 1 replaces the episode number with the common_spot string; any other code shows
        // getEpNum.
        if (currentItem.getCode() == 1) {
            episodeNumView.setText(R.string.common_spot);
        } else {
            episodeNumView.setText(String.valueOf(item.getEpNum()));
        }
        // Tag 0 hides the badge, 1 shows VIP and any other value shows predict; background 0
        // clears any earlier badge on a recycled cell.
        tagView.setText(item.getTag() == 0 ? "" : item.getTag() == 1 ? tagView.getContext().getString(R.string.common_vip) : tagView.getContext().getString(R.string.common_predict));
        tagView.setBackgroundResource(item.getTag() == 0 ? 0 : item.getTag() == 1 ? R.drawable.drawable_episode_vip_bg2 : R.drawable.drawable_episode_pre_bg2);
        tagView.setVisibility(item.getTag() == 0 ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 posts the jump config alone; any other code, such as the code-1 cell,
                // posts it with the extra argument 1.
                if (currentItem.getCode() == 0) {
                    EventBusHelper.getInstance().post(new JumpConfigEvent(currentItem.getModel().getJumpConfig()));
                } else {
                    EventBusHelper.getInstance().post(new JumpConfigEvent(currentItem.getModel().getJumpConfig(), 1));
                }
            }
        });
    }
}
