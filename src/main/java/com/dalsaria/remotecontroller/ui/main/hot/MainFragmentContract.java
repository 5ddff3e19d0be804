/*
 * Pairs the home screen's viewer callbacks with its navigation request: MainFragmentPresenter
 * calls showLoading, then onRequestNavigation with the list, or null on failure, then disLoading.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface MainFragmentContract {
    interface IMainFragmentViewer extends Viewer {

        void onRequestNavigation(List<NavigationModel> navigationModels);


        void showLoading();

        void disLoading();
    }

    interface IMainFragmentPresenter extends Presenter {
        /**
         * 请求所有导航栏
         */
        void requestNavigation();

    }
}
