/*
 * Defines the view and presenter roles for a paged list of hot items. The presenter takes a token
 * and a navigation id, and the viewer receives the resulting items and shows or hides loading.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface HotContract {

    interface IHotViewer extends Viewer {
        void onRequestNavigation(List<HotItemVM> hotModelList);

        void showLoading();

        void disLoading();

        /**
         * Gives the presenter access to the items the viewer currently holds.
         */
        List<HotItemVM> returnList();
    }

    interface IHotPresenter extends Presenter {
        void requestHotNavigation(String token,int navigationId);
    }
}
