/*
 * Pairs the toolbox screen with its presenter: the activity calls IPresenter requests and gets
 * answers through IViewer callbacks. Box-list results reach onResponseBoxList, a user-info request
 * resumes a click in onResponseUserInfo, and a remote-home request ends in onRequestRemoteHome
 * with success or failure.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface ToolBoxContract {

    interface IViewer extends Viewer {

        void onResponseBoxList(List<BoxTypeModel> list);

        List<BoxTypeModel> onReturnBoxList();

        void onResponseUpdateApp();

        void showLoading();

        void disLoading();

        void onResponseUserInfo();

        void onRequestRemoteHome(boolean success);
    }

    interface IPresenter extends Presenter {

        void requestBoxList();

        void requestShortCutApp();

        void requestDBDeviceConfig();

        void requestUserInfo(String token);

        void requestRemoteHome();
    }
}
