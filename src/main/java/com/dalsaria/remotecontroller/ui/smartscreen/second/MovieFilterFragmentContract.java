/*
 * Defines the filtered movie screen's two roles: the presenter takes a category, type, page and
 * filter set, and the view receives loading toggles, line or item lists and the total page count.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.ui.smartscreen.model.FilterParams;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface MovieFilterFragmentContract {


    interface IViewer extends Viewer {

        void showLoading();

        void disLoading();

        void onResponseMovieList(List<SecondVideoLineModel> list);

        void onResponseMovieItemList(List<SecondVideoModel> list);

        void onResponseTotalPage(int totalPage);

    }

    interface IPresenter extends Presenter {

        /**
         * The presenter in this package treats page 1 as a fresh load.
         */
        void onRequestListData(int categoryId, int typeId, int page, FilterParams filterParams);
    }

}
