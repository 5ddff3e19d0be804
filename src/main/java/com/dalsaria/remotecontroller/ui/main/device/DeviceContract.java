/*
 * Pairs the device-list view with its presenter: the presenter loads and updates devices, and the
 * view receives DeviceItemVM lists, single-item refreshes, loading state and the default-screen
 * switch.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface DeviceContract {

    interface IDeviceViewer extends Viewer {

        void onRequestDeviceResponse(List<DeviceItemVM> deviceModels);

        /**
         * index is the list position to refresh; the presenter also sends -1 when no item matched.
         */
        void updateDeviceInfo(int index);

        List<DeviceItemVM> getDeviceItemList();

        void showLoading();

        void disLoading();

        /**
         * The presenter passes true together with an emptied device list.
         */
        void showDefault(boolean defaultImg);
    }

    interface IDevicePresenter extends Presenter {

        void onRequestDevice();

        void onRequestDevicePosition(List<DeviceItemVM> deviceItemVMS);

        void updateDeviceInfo(DeviceModel deviceModel);

        void onRequestDeviceInfo();

    }

}
