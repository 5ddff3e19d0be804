package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * Declares the MVP pair for the gym screen. The presenter sends commands and requests the left
 * menu. The viewer receives the menu list and shows or hides a loading state around that request.
 */
public interface SameGymContract {
    interface IPresenter extends Presenter{
        void onSendCommand(String command);//向TV端发送需要做的事情

        void requestGymLeftMenu();
    }

    interface IViewer extends Viewer{
        void onResponseMenuList(List<LeftMenuModel> menuList);

        void showLoading();

        void disLoading();
    }
}
