/*
 * Pairs the viewer and presenter roles for the privacy settings screen. The presenter's single
 * operation turns a user-centre model into display items.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SettingPrivacyContract {

    interface IViewer extends Viewer {
    }

    interface IPresenter extends Presenter {

        void requestUserInfo(UserCenterModel userModel);
    }
}
