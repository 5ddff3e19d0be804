/*
 * Binds one movie-detail item into a row that holds an inner episode RecyclerView and an
 * update-info text. Each bind reads the MovieDetailItemVM from the shared source, turns its
 * episodes into EpisodeItemVM entries and replaces the inner adapter's list with them. Tapping the
 * update-info text starts MovieSelectActivity with the most recently bound detail item.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.MovieSelectActivity;
import com.dalsaria.remotecontroller.ui.detail.view.EpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.detail.vm.EpisodeItemVM;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListViewHolder extends ListenerHolder {
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source;
    EpisodeRecyclerView episodeRecycler;
    private TextView updateInfoView;
    /**
     * Scratch list reused across binds and cleared at the start of each one before it is copied
     * into the inner adapter.
     */
    List<EpisodeItemVM> episodes;
    MovieDetailItemVM movieDetail;
    EpisodeItemVM episodeItem;

    public EpisodeListViewHolder(
            ViewGroup parent,
            com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> source) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_episode, parent, false));
        this.episodeRecycler = itemView.findViewById(R.id.rv_series);
        this.updateInfoView = itemView.findViewById(R.id.tv_update_info);
        this.source = source;
        episodes = new ArrayList<>();
        updateInfoView.setOnClickListener(this::openEpisodeSelect);
    }

    /**
     * The listener is set once in the constructor, so this method reads the movieDetail field at
     * click time and sends the last bound item under the "movie_detail" extra.
     */
    private void openEpisodeSelect(View view) {
        Intent intent = new Intent(updateInfoView.getContext(), MovieSelectActivity.class);
        intent.putExtra("movie_detail", movieDetail);
        updateInfoView.getContext().startActivity(intent);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        movieDetail = source.getItem(position.getSubSourcePosition());
        // On a missing item or model the method returns before touching any view, so the inner
        // list and text keep what the previous bind left.
        if (movieDetail == null || movieDetail.getModel() == null) {
            return;
        }
        episodes.clear();
        int size = movieDetail.getModel().getEpisode().getItems().size();
        // 剧集较多时只显示前两集、省略项和最后三集
        if (size > 6) {
            for (int i = 0; i < size; i++) {
                if (i == 0 || i == 1 || i == size - 1 || i == size - 2 || i == size - 3) {
                    episodeItem = new EpisodeItemVM(movieDetail.getModel().getEpisode().getItems().get(i));
                    episodeItem.setViewType(0);
                    episodes.add(episodeItem);
                } else if (i == 2) {
                    episodeItem = new EpisodeItemVM(movieDetail.getModel().getEpisode().getItems().get(i));
                    episodeItem.setViewType(1);
                    episodes.add(episodeItem);
                }
            }
        } else {
            for (MovieDetailModel.Episode items : movieDetail.getModel().getEpisode().getItems()) {
                episodeItem = new EpisodeItemVM(items);
                episodeItem.setViewType(0);
                episodes.add(episodeItem);
            }
        }
        // The inner adapter's own list is cleared and refilled rather than replaced, then
        // notifyDataSetChanged redraws all of it.
        episodeRecycler.getMultiSeizeAdapter().getList().clear();
        episodeRecycler.getMultiSeizeAdapter().getList().addAll(episodes);
        episodeRecycler.getMultiSeizeAdapter().notifyDataSetChanged();

        updateInfoView.setText(movieDetail.getModel().getDetail().getDrm());
    }
}
