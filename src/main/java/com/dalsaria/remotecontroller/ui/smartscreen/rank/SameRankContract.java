/*
 * The rank screen asks the presenter for rank info by category and tags. The viewer gets back a
 * MovieNavModel list or an error, with loading shown and then hidden.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieNavModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameRankContract {
    interface IViewer extends Viewer {
        void onResponseError();

        void onResponseRankInfo(List<MovieNavModel> navList);

        void showLoading();

        void disLoading();
    }

    interface IPresenter extends Presenter {
        void onRequestRankInfo(String category, String secondTag, String tag);
    }
}
