/*
 * Declares the two halves of the mine screen. The presenter side takes a token for each of its
 * three user requests, and the viewer side receives loading changes and the user-center and VIP
 * results.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface MineContract {

    interface IMinePresenter extends Presenter{
        void requestUserInfo(String token);

        void requestUserVip(String token);

        void requestUserVIPInfo(String token);
    }

    interface IMineViewer extends Viewer{

        void showLoading();
        void disLoading();

        void onRequestUserInfo(UserCenterModel userCenterModel);

        /**
         * Results arrive as a list, so the viewer must handle zero or several VIP entries.
         */
        void onRequestUserVip(List<UserMyVipModel> userMyVipModels);
    }
}
