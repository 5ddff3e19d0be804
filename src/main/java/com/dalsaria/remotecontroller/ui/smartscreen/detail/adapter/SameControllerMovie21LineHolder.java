/*
 * Binds a movie-detail row whose root view is a nested list of SecondVideoModel entries. The
 * holder sizes the nested list from the parent's width once at construction. Each bind fetches the
 * line through the shared adapter, converts its items with a Gson round trip and passes the result
 * to the nested adapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLine21RecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.List;

public class SameControllerMovie21LineHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    MovieDetailLineVM line;
    SameMovieSecondLine21RecyclerView recyclerView;

    public SameControllerMovie21LineHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        // The layout's root must be a SameMovieSecondLine21RecyclerView, or the cast below throws
        // ClassCastException.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_recyclerview_21, parent, false));
        this.adapter = adapter;
        recyclerView = (SameMovieSecondLine21RecyclerView) itemView;
        // Reads the parent's width at creation; it is 0 if the parent has not been laid out yet,
        // and it is not updated on later binds or size changes.
        recyclerView.setRecyclerViewWidth(parent.getWidth());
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
            recyclerView.getMultipleItemQuickAdapter().setList(items);

        } catch (Exception e) {
            // Any exception is only printed, and the nested list keeps its previous data.
            e.printStackTrace();
        }

    }

}
