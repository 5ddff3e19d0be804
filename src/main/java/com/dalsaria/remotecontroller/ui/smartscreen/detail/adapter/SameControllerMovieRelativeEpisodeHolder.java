/*
 * Binds a detail-page row that lists related episodes in a single recycler. On bind it reads its
 * row from the shared line adapter and rebuilds the row's items as typed episode models through a
 * JSON round trip. It then replaces the recycler adapter's backing list with one view model per
 * model. This row has no tabs or scroll callbacks.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerRelativeEpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SameControllerMovieRelativeEpisodeHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<MovieDetailLineVM> lineAdapter;
    SameControllerRelativeEpisodeRecyclerView episodeRecycler;
    MovieDetailLineVM line;
    /**
     * List owned by the holder; it is cleared on each bind that finds a line with a model.
     */
    List<SameControllerEpisodeItemVM> episodes;

    public SameControllerMovieRelativeEpisodeHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> lineAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_relative_episode, parent, false));
        episodeRecycler = itemView.findViewById(R.id.item_same_controller_movie_episode_recycler);
        this.lineAdapter = lineAdapter;
        episodes = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        line = lineAdapter.getItem(seizePosition.getSubSourcePosition());
        if (line != null && line.getModel() != null) {
            episodes.clear();
            try {
                // Serializing and parsing again turns whatever getItems() holds into typed episode
                // models. A failure here is caught below before the recycler's list is touched.
                List<SameControllerMovieDetailEpisodeModel> items = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel) line.getModel()).getItems())
                        , new TypeToken<List<SameControllerMovieDetailEpisodeModel>>() {
                        }.getType());
                // This local variable is the recycler adapter's own backing list and shadows the
                // field of the same name, so the clear and adds below change what the adapter
                // holds.
                List<MovieDetailEpisodeItemVM> episodes = episodeRecycler.getMultiSeizeAdapter().getList();
                episodes.clear();
                for (SameControllerMovieDetailEpisodeModel model : items) {
                    episodes.add(new MovieDetailEpisodeItemVM(model));
                }
            } catch (
                    Exception e) {
                // Failures are only printed; the adapter list keeps whatever it held when the
                // exception was thrown.
                e.printStackTrace();
            }
        }


    }
}
