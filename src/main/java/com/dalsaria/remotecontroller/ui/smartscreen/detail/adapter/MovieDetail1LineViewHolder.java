/*
 * Shows one detail line through a SameControllerMovieDetail1LineRecyclerView. On bind it takes its
 * MovieDetailLineVM from the adapter by sub-source position, converts the line's items to
 * SameControllerMovieDetailItemModel and gives that list to the inner adapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerMovieDetail1LineRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class MovieDetail1LineViewHolder extends ListenerHolder {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameControllerMovieDetail1LineRecyclerView recyclerView;


    public MovieDetail1LineViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_detail_1_recycler, parent, false));
        this.adapter = adapter;
        // The layout's root view is the recycler view itself, so itemView is cast directly and the
        // layout must keep that root type.
        recyclerView = (SameControllerMovieDetail1LineRecyclerView) itemView;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        this.line = adapter.getItem(position.getSubSourcePosition());
        // A missing line or model skips the update, so a reused holder keeps the list from its
        // last bind.
        if (line != null && line.getModel() != null) {
            try {
                // Serializing the items to JSON and parsing them back with the TypeToken turns
                // whatever element type getItems holds into SameControllerMovieDetailItemModel,
                // matching fields by JSON name. If this throws, the error is only printed and the
                // inner list is not updated.
                List<SameControllerMovieDetailItemModel> list = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems()), new TypeToken<List<SameControllerMovieDetailItemModel>>() {
                }.getType());
                recyclerView.getMultipleItemQuickAdapter().setNewInstance(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
