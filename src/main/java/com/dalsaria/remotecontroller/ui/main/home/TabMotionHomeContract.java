package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;

import java.util.List;

/**
 * The contract between the motion home tab screen and its presenter.
 */
public interface TabMotionHomeContract {
    /**
     * The calls the presenter can make on the screen: content, loading state, connection and search
     * state, and a tab to redraw.
     */
    interface TabMotionHomeView extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void showLongMessage(LongMessageData bean);

        void showHomeTypes(List<HomeTypeModel> videoList);

        void markDisconnected();

        void onSearchFailed();

        void showLoading();

        void hideLoading();

        void refreshTab(int index);
    }


    interface TabMotionHomePresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {

    }
}
