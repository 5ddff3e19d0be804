/*
 * Binds one row of the movie-detail list whose root view is itself a nested list. It fetches the
 * line view model through the shared adapter, converts the line's items into
 * SameControllerMovieDetailItemModel objects by a Gson round trip, and hands that list to the
 * nested view's adapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerMovieDetail1LineRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.List;

public class SameControllerMovie1LineHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameControllerMovieDetail1LineRecyclerView recyclerView;

    public SameControllerMovie1LineHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        // The layout's root must be a SameControllerMovieDetail1LineRecyclerView, or the cast
        // below throws ClassCastException.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_detail_1_recycler, parent, false));
        this.adapter = adapter;
        recyclerView = (SameControllerMovieDetail1LineRecyclerView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {

        // Looks the line up by sub-source position, the same indexing the other holders use.
        line = adapter.getItem(seizePosition.getSubSourcePosition());

        // On a null line or model the nested list keeps whatever rows a recycled view last showed.
        if (null == line || null == line.getModel()) {
            return;
        }

        try {
            // Serializing getItems() to JSON and parsing it back with a TypeToken turns whatever
            // element type the line holds into typed models; JSON fields with no matching name are
            // dropped, and a null items list becomes null.
            List<SameControllerMovieDetailItemModel> items = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel) line.getModel()).getItems()), new TypeToken<List<SameControllerMovieDetailItemModel>>() {
            }.getType());

            recyclerView.getMultipleItemQuickAdapter().setList(items);

        } catch (Exception e) {
            // If conversion fails, setList is never reached and the nested list is left as it was.
            e.printStackTrace();
        }

    }

}
