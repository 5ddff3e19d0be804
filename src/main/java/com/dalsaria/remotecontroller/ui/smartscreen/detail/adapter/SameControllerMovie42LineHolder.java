/*
 * Binds a movie-detail row whose root view is a nested list of SecondVideoModel entries. Each bind
 * fetches the line view model through the shared adapter, converts its items by a Gson round trip
 * and replaces the nested adapter's data. Unlike the holder for the other SecondVideoModel row, it
 * does not set a width on the nested list.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLine42RecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.List;

public class SameControllerMovie42LineHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameMovieSecondLine42RecyclerView recyclerView;

    public SameControllerMovie42LineHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        // The layout's root must be a SameMovieSecondLine42RecyclerView, or the cast below throws
        // ClassCastException.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_recyclerview_42, parent, false));
        this.adapter = adapter;
        recyclerView = (SameMovieSecondLine42RecyclerView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {

        line = adapter.getItem(seizePosition.getSubSourcePosition());

        // On a null line or model the nested list keeps the rows of its previous binding.
        if (null == line || null == line.getModel()) {
            return;
        }

        try {
            // The JSON round trip converts the line's items into SecondVideoModel objects;
            // unmatched JSON fields are dropped and a null list yields null.
            List<SecondVideoModel> items = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel) line.getModel()).getItems()), new TypeToken<List<SecondVideoModel>>(){}.getType());
            recyclerView.getMultipleItemQuickAdapter().replaceData(items);

        } catch (Exception e) {
            // Failures are only printed; the nested list keeps its previous data.
            e.printStackTrace();
        }

    }

}
