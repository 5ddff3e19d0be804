/*
 * Binds one line row that hosts a nested episode list. It takes the line's raw items and
 * round-trips them through Gson into typed episode models. It then refills the nested list's
 * adapter with one view model per model. Conversion errors are printed and swallowed.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerRelativeEpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelativeEpisodeHolder extends ListenerHolder {
    MovieDetailLineVM lineItem;
    MultiSeizeAdapter<MovieDetailLineVM> lineSource;

    SameControllerRelativeEpisodeRecyclerView episodeRecycler;
    List<SameControllerEpisodeItemVM> episodes;

    public RelativeEpisodeHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> lineSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_relative_episode, parent, false));
        this.lineSource = lineSource;

        episodeRecycler = (SameControllerRelativeEpisodeRecyclerView) itemView.findViewById(R.id.item_same_controller_movie_episode_recycler);
        episodes = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        lineItem = lineSource.getItem(position.getSubSourcePosition());
        if (lineItem != null && lineItem.getModel() != null) {
            episodes.clear();
            //将json转成实体类
            try {
                // Serialising the items to JSON and parsing them back turns whatever getItems
                // returns into typed episode models. If the items are null, toJson gives "null"
                // and fromJson gives null. The list below is then cleared and the loop throws, so
                // the row ends up empty.
                List<SameControllerMovieDetailEpisodeModel> episodeModels = GsonProvider.getAdaptedGson()
                        .fromJson(GsonProvider.getAdaptedGson().toJson(lineItem.getModel().getItems()),
                                new TypeToken<List<SameControllerMovieDetailEpisodeModel>>() {
                                }.getType());
                // The nested adapter's own list is emptied, then filled with the new episode items.
                List<MovieDetailEpisodeItemVM> adapterItems = episodeRecycler.getMultiSeizeAdapter().getList();
                // The adapter's own list is cleared in place, so the adapter keeps the same list
                // object. If parsing fails above, this step is skipped and the previous line's
                // episodes stay.
                adapterItems.clear();
               for (SameControllerMovieDetailEpisodeModel episodeModel:episodeModels){
                   adapterItems.add(new MovieDetailEpisodeItemVM(episodeModel));
               }
            } catch (Exception e) {
                // Errors are only printed. Depending on where the failure happens, the nested list
                // may hold old, no or partly filled items.
                e.printStackTrace();
            }
        }
    }
}
