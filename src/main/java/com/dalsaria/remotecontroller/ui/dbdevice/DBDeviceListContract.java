/*
 * Defines the contract between a device-list screen and its presenter: the view sends requests to
 * clear, stop, list connections, toggle broadcasting, move a device to the top, and receive a
 * connected device, and gets back the list and loading state.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface DBDeviceListContract {

    interface IViewer extends Viewer {

        void onResponseDBDeviceList(List<DBDeviceModel> dbDeviceModels);

        void showLoading(boolean hasData);

        void disLoading();

    }

    /**
     * Each request returns void, so results can reach the screen only through IViewer callbacks.
     */
    interface IPresenter extends Presenter {

        void onRequestClear();

        void onRequestStop();

        void onRequestConnectList();

        void onRequestStartOrStopBroadCast();

        void onRequestConnectedTop(DBDeviceModel dbDeviceModels);

        void onReceiveConnectDevice(LongMessageData longMessageData);
    }

}
