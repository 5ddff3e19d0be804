/*
 * Shows a detail line of SecondVideoModel entries in a SameMovieSecondLine21RecyclerView. On bind
 * it looks up its MovieDetailLineVM by sub-source position, converts the line's items through a
 * Gson round trip and replaces the inner adapter's data with them.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLine21RecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class MovieDetailSecondLine21ViewHolder extends ListenerHolder {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameMovieSecondLine21RecyclerView recyclerView;


    public MovieDetailSecondLine21ViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_recyclerview_21, parent, false));
        this.adapter = adapter;
        recyclerView = (SameMovieSecondLine21RecyclerView) itemView;
        // The width is read from parent once, when the holder is built. If parent has not been
        // laid out yet, getWidth returns 0, and the value is not refreshed on later binds.
        recyclerView.setRecyclerViewWidth(parent.getWidth());
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        this.line = adapter.getItem(position.getSubSourcePosition());
        // A null line or model leaves the previous list in place.
        if (line != null && line.getModel() != null) {
            try {
                // Items become SecondVideoModel by JSON field name. A conversion error is only
                // printed, so the inner list stays unchanged.
                List<SecondVideoModel> list = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems()), new TypeToken<List<SecondVideoModel>>() {
                }.getType());
                recyclerView.getMultipleItemQuickAdapter().setNewInstance(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
