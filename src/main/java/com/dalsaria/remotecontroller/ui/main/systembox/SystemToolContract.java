/*
 * Pairs each presenter request with the view callback that receives its result: requestBoxList
 * answers through onResponseBoxList with the grouped section list, and requestDBDeviceConfig
 * answers through onResponseDBDeviceConfig with the device function model.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SystemToolContract {


    interface IPresenter extends Presenter {

        void requestBoxList();

        void requestDBDeviceConfig();

    }

    interface IViewer extends Viewer {

        void onResponseBoxList(List<BoxTypeModel> boxTypeModelList);

        void onResponseDBDeviceConfig(DBDeviceFunModel dbDeviceFunModel);

    }

}
