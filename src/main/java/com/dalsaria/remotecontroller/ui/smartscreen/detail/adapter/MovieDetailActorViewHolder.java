/*
 * Shows a line of actors. On bind it fetches its MovieDetailLineVM from the adapter by sub-source
 * position, converts the line's items into ActorItemModel through a Gson round trip and sets them
 * on the inner adapter of the SameMovieDetailActorItemRecyclerView.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieDetailActorItemRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class MovieDetailActorViewHolder extends ListenerHolder {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameMovieDetailActorItemRecyclerView recyclerView;


    public MovieDetailActorViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_recyclerview_3_actor, parent, false));
        this.adapter = adapter;
        // itemView is the inflated layout root, which must be a
        // SameMovieDetailActorItemRecyclerView for this cast to succeed.
        recyclerView = (SameMovieDetailActorItemRecyclerView) itemView;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        this.line = adapter.getItem(position.getSubSourcePosition());
        // Nothing is updated when the line or its model is null, so a reused holder keeps its
        // previous actors.
        if (line != null && line.getModel() != null) {
            try {
                // The JSON round trip with the TypeToken maps the generic items to ActorItemModel
                // by field name. A failure is printed and leaves the inner list unchanged.
                List<ActorItemModel> list = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems()), new TypeToken<List<ActorItemModel>>() {
                }.getType());
                recyclerView.getMultipleItemQuickAdapter().setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
