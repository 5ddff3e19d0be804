/*
 * Declares the presenter and viewer pair for a user center screen: the presenter sends a string
 * command or asks for the left menu, and the viewer receives a list of LeftMenuModel items and
 * loading toggles.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameUserCenterContract {
    interface IViewer extends Viewer{
        void onResponseMenuList(List<LeftMenuModel> list);
        void showLoading();
        void disLoading();
    }
    interface IPresenter extends Presenter{
        void onSendCommand(String arg);
        void onRequestUserCenterLeftMenu();
    }
}
