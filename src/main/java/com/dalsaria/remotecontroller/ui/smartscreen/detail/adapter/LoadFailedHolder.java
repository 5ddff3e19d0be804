/*
 * Shows the load-failure row of the movie-detail list and turns a retry signal from its network
 * view into a refresh request. The owner creates each holder and hands it the refresh listener,
 * and binding connects the view's retry callback to that listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewLoadFailedHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class LoadFailedHolder extends CommonRecycleViewLoadFailedHolder {

    MultiSeizeAdapter<MovieDetailLineVM> adapter;
    private LightNetworkView networkView;

    public LoadFailedHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> adapter) {
        // Inflates with attachToRoot false so the list can attach the view itself; the layout's
        // root must be a LightNetworkView, or the cast below throws ClassCastException.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_failed, parent, false));
        this.adapter = adapter;
        networkView = (LightNetworkView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The lambda reads the listener field when the retry fires, not when the row is bound, and
        // a null listener makes the retry do nothing.
        networkView.setOnNetworkListener(() -> {
            if (onLoadMoreOrRefreshListener != null) {
                onLoadMoreOrRefreshListener.onRefresh();
            }
        });
    }
}
