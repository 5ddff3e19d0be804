/*
 * Binds one cell of the nested episode strip: the episode number, a tag badge, and a click that
 * posts a JumpConfigEvent over RxBus2 with the episode's jump config.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieEpisodeItemHolder extends CommonRecycleViewHolder {

    AppCompatTextView episodeNumView, tagView;
    MultiSeizeAdapter<EpisodeItemVM> adapter;
    EpisodeItemVM item;

    public MovieEpisodeItemHolder(ViewGroup parent, MultiSeizeAdapter<EpisodeItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_with_tv_tab, parent, false));
        this.adapter = adapter;
        episodeNumView = itemView.findViewById(R.id.item_episode_eNum);
        tagView = itemView.findViewById(R.id.item_episode_tag);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // Cells without an item or model skip binding and keep the click listener from an earlier
        // bind.
        if (item == null || item != null && item.getModel() == null) {
            return;
        }
        MovieDetailModel.Episode episode = item.getModel();
        // When getCode() returns 1, the common_spot string replaces the episode number.
        if (item.getCode() == 1) {
            episodeNumView.setText(R.string.common_spot);
        } else {
            episodeNumView.setText(String.valueOf(episode.getEpNum()));
        }
        // Tag 0 means no badge: empty text, no background, and the view is hidden. Tag 1 uses the
        // vip text and background. Any other value falls through to the predict text and
        // background, so a tag of 5 shows as predict.
        tagView.setText(episode.getTag() == 0 ? "" : episode.getTag() == 1 ? tagView.getContext().getString(R.string.common_vip) : tagView.getContext().getString(R.string.common_predict));
        tagView.setBackgroundResource(episode.getTag() == 0 ? 0 : episode.getTag() == 1 ? R.drawable.drawable_episode_vip_bg2 : R.drawable.drawable_episode_pre_bg2);
        tagView.setVisibility(episode.getTag() == 0 ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind and reads the item field at click time. Code 0 posts
        // the jump config alone, while any other code adds a second argument of 1.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getCode() == 0) {
                    RxBus2.get().post(new JumpConfigEvent(item.getModel().getJumpConfig()));
                } else {
                    RxBus2.get().post(new JumpConfigEvent(item.getModel().getJumpConfig(), 1));
                }
            }
        });

    }
}
