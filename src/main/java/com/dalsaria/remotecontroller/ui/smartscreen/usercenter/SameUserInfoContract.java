/*
 * Declares the presenter and viewer pair for a user info screen: the presenter sends a command
 * string or asks for VIP data by id, and the viewer receives a UserLocalModel plus loading
 * toggles.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SameUserInfoContract {
    interface IViewer extends Viewer{
        void onResonseUserVipInfo(UserLocalModel model);
        void showLoading();
        void disLoading();
    }
    interface IPresenter extends Presenter{
        void onSendCommand(String args);
        void onRequestUserVip(String id);
    }
}
