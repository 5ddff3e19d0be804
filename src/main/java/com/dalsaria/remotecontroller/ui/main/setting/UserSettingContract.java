/*
 * Declares the MVP contract for the user setting screen: the presenter takes a user info request
 * and a logout request by access token, and the viewer receives loading toggles and the logout
 * result.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface UserSettingContract {
    interface IViewer extends Viewer {
        void showLoading();

        void disLoading();

        void onRequestLogout(Boolean aBoolean);
    }

    interface IPresenter extends Presenter {

        void requestUserInfo(UserCenterModel userCenterModel);

        void requestUserLogout(String access_token);

    }
}
