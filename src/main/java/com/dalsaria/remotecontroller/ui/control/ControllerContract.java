/*
 * Declares the controller screen's view and presenter interfaces, through which the presenter
 * reports a result code with message and the device function model.
 */
package com.dalsaria.remotecontroller.ui.control;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface ControllerContract {

    interface ControllerViewContract extends Viewer {


        /**
         * The result values are the presenter's STATE_ constants.
         */
        void onResult(int result, String message);

        void onDeviceInfo(DBDeviceFunModel dbDeviceFunModel);
    }

     interface ControllerPresenterContract extends Presenter {

    }
}
