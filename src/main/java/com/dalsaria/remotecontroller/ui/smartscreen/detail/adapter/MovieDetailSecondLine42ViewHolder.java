/*
 * Shows a detail line of SecondVideoModel entries in a SameMovieSecondLine42RecyclerView. On bind
 * it looks up its MovieDetailLineVM by sub-source position, converts the line's items through a
 * Gson round trip and sets them on the inner adapter with setList.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLine42RecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class MovieDetailSecondLine42ViewHolder extends ListenerHolder {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameMovieSecondLine42RecyclerView recyclerView;


    public MovieDetailSecondLine42ViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_recyclerview_42, parent, false));
        this.adapter = adapter;
        // The inflated layout's root must be a SameMovieSecondLine42RecyclerView, since itemView
        // is cast to it directly.
        recyclerView = (SameMovieSecondLine42RecyclerView) itemView;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        this.line = adapter.getItem(position.getSubSourcePosition());
        // When the line or its model is null the bind does nothing, so a recycled holder keeps its
        // earlier entries.
        if (line != null && line.getModel() != null) {
            try {
                // Serializing and reparsing with the TypeToken maps each item to SecondVideoModel
                // by JSON field name. Any exception is printed and the inner list is left as it
                // was.
                List<SecondVideoModel> list = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems()), new TypeToken<List<SecondVideoModel>>() {
                }.getType());
                recyclerView.getMultipleItemQuickAdapter().setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
