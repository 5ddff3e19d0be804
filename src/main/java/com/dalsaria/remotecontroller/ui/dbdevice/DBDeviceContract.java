/*
 * Pairs the viewer and presenter interfaces for the device list: DBDeviceActivity implements
 * IDeviceViewer and forwards DBDeviceInfo to IDevicePresenter, while the viewer receives
 * DBDeviceItemVM lists to display.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceInfo;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface DBDeviceContract {

    interface IDeviceViewer extends Viewer {
        void showLoading();
        void onRequestDeviceList(List<DBDeviceItemVM> list);
        void disLoading();
    }

    interface IDevicePresenter extends Presenter {
        void onRequestDeviceList(DBDeviceInfo dbDeviceInfo);
    }

}
