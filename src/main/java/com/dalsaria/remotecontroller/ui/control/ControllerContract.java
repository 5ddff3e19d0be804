package com.dalsaria.remotecontroller.ui.control;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.allalor.mvp.base.presenter.Presenter;
import com.allalor.mvp.base.view.BaseView;

/**
 * Pairs the remote-control view callbacks with their presenter.
 */
public interface ControllerContract {

    interface ControllerViewContract extends BaseView {


        /**
         * The shown presenter passes STATE_SUCCESS or STATE_FAILED from ControllerPresenter as
         * result.
         */
        void onResult(int result, String message);

        void onDeviceInfo(DBDeviceFunModel dbDeviceFunModel);
    }

     interface ControllerPresenterContract extends Presenter {

    }
}
