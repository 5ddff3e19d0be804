/*
 * Presenter contract that the list activity drives: start for each scan, stop on destroy, and
 * onUserDeviceLoaded for sticky device messages.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;

public interface DBDeviceListComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {

    void start();

    void stop();

    void onUserDeviceLoaded(LongMessageData user);
}
