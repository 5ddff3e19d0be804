/*
 * Binds the episode strip of the movie detail screen. Each bind rebuilds a list of EpisodeItemVM
 * wrappers from the model's episodes and swaps it into the nested EpisodeRecyclerView's adapter.
 * The update-info text shows the detail's drm field. Tapping it opens MovieSelectActivity with the
 * current item as the movie_detail extra.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.MovieSelectActivity;
import com.dalsaria.remotecontroller.ui.detail.view.EpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieEpisodeHolder extends CommonRecycleViewHolder {
    EpisodeRecyclerView episodeRecyclerView;
    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    /**
     * Replaced on each bind and read by the click listener, so the activity receives the most
     * recently bound item.
     */
    MovieDetailItemVM item;
    EpisodeItemVM episodeItem;
    private TextView updateInfo;
    List<EpisodeItemVM> episodeItems;

    public MovieEpisodeHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_episode, parent, false));
        this.adapter = adapter;
        episodeRecyclerView = itemView.findViewById(R.id.rv_series);
        updateInfo = itemView.findViewById(R.id.tv_update_info);
        // Reused across binds and cleared at the start of each one.
        episodeItems = new ArrayList<>();

        updateInfo.setOnClickListener(v -> {
            // The listener is registered once but reads the item field at click time. Before the
            // first bind that field is still null.
            Intent intent = new Intent(updateInfo.getContext(), MovieSelectActivity.class);
            intent.putExtra("movie_detail", item);
            updateInfo.getContext().startActivity(intent);
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null || item.getModel() == null) {
            return;
        }
        episodeItems.clear();
        int episodeSize = item.getModel().getEpisode().getItems().size();
        // With more than six episodes, show the first two, a placeholder and the last three
        if (episodeSize > 6) {
            // Example with 10 episodes: indexes 0, 1, 7, 8 and 9 get view type 0, index 2 becomes
            // the single view-type-1 placeholder, and indexes 3 to 6 are dropped, giving six
            // entries.
            for (int i = 0; i < episodeSize; i++) {
                if (i == 0 || i == 1 || i == episodeSize - 1 || i == episodeSize - 2 || i == episodeSize - 3) {
                    episodeItem = new EpisodeItemVM(item.getModel().getEpisode().getItems().get(i));
                    episodeItem.setViewType(0);
                    episodeItems.add(episodeItem);
                } else if (i == 2) {
                    episodeItem = new EpisodeItemVM(item.getModel().getEpisode().getItems().get(i));
                    episodeItem.setViewType(1);
                    episodeItems.add(episodeItem);
                }
            }
        } else {
            for (MovieDetailModel.Episode episode : item.getModel().getEpisode().getItems()) {
                episodeItem = new EpisodeItemVM(episode);
                episodeItem.setViewType(0);
                episodeItems.add(episodeItem);
            }
        }

        // The nested adapter's list is cleared and refilled in place, then notifyDataSetChanged
        // redraws every cell, because no diffing is done.
        episodeRecyclerView.getMultiSeizeAdapter().getList().clear();
        episodeRecyclerView.getMultiSeizeAdapter().getList().addAll(episodeItems);
        episodeRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
        updateInfo.setText(item.getModel().getDetail().getDrm());
    }
}
