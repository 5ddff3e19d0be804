package com.dalsaria.remotecontroller.ui.dbdevice;

public interface DBDeviceListComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
