/*
 * Pairs a presenter that submits a modification map with a token and a view that is told only when
 * the request fails.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.Map;

public interface UserNameContract {

    interface IPresenter extends Presenter {

        void requestModifyUserInfo(String token, Map map);
    }

    interface IViewer extends Viewer {

        void onRequestUserInfoFailed(String message);
    }
}
