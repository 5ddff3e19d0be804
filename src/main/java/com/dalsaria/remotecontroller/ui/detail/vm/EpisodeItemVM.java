/*
 * Wraps one episode and reports a settable view type as its code, which EpisodeRecyclerView uses
 * to pick a holder; the code stays -1 until setViewType is called.
 */
package com.dalsaria.remotecontroller.ui.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;

public class EpisodeItemVM extends VM<MovieDetailModel.Episode> {

    private int viewType = -1;

    public EpisodeItemVM(MovieDetailModel.Episode data) {
        super(data);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCode() {
        return viewType;
    }
}
