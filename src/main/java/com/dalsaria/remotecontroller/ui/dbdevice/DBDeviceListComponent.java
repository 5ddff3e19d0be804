package com.dalsaria.remotecontroller.ui.dbdevice;

public interface DBDeviceListComponent extends com.allalor.a.a.b.a_2 {

}
