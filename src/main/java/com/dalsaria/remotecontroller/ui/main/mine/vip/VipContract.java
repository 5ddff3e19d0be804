/*
 * Declares the presenter and viewer pair for the membership screen: the presenter accepts a
 * user-center model or a list of vip models, or a token for the network variants. The viewer
 * receives results as lists of MineItemVM rows.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface VipContract {
    interface IPresenter extends Presenter {
        void requestUserInfo(UserCenterModel model);

        void requestUserInfoFromNet(String token);

        void requestUserVip(List<UserMyVipModel> models);

        void requestUserVipFromNet(String token);
    }

    /**
     * Both callbacks deliver ready-made MineItemVM lists, so the viewer can hand them to the list
     * adapter without converting them.
     */
    interface IViewer extends Viewer {
        void onRequestUserInfo(List<MineItemVM> itemVMS);

        void onRequestUserVip(List<MineItemVM> itemVMS);
    }
}
