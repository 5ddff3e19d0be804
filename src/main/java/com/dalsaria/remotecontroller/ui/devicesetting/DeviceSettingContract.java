/*
 * Pairs the view and presenter roles of the device location screen. The presenter methods start
 * network or device work, and the viewer methods are the callbacks the presenter answers with.
 * getDeviceSettingItemList lets the presenter read the view's current list to find an item's
 * index.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface DeviceSettingContract {


    interface IDeviceSettingViewer extends Viewer{
        void showNetworkError();
        void showLoading();
        void disLoading();
        void onResponsePositionList(List<DeviceSettingItemVM> list);
        List<DeviceSettingItemVM> getDeviceSettingItemList();
        /**
         * The argument is a list index to remove, not a location name.
         */
        void onRefreshPosition(int position);
        void onUpdatePositionSuccess(String position);
        void onUpdatePositionFailed(String msg);

    }


    interface IDeviceSettingPresenter extends Presenter {
        void requestDevicePositionList();
        void requestDeletePosition(String position);
        void updateDevicePosition(String applianceId, String skillId, String position);

    }


}
