/*
 * Declares both sides of this screen: the presenter requests the side menu and sends commands, and
 * the view receives the menu and toggles loading.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * 大屏同控第二个界面
 */
public interface SameControllerSecondContract {

    interface IViewer extends Viewer {
        void onResponseMenuList(List<LeftMenuModel> menuList);

        void showLoading();

        void disLoading();
    }

    interface IPresenter extends Presenter {
        void onSendCommand(String s);

        /**
         * The implementation names the second argument typeId and forwards all three arguments
         * unchanged to the interactor.
         */
        void onRequestListData(int deviceId, int templetId, int state);
    }
}
