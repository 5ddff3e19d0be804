package com.dalsaria.remotecontroller.ui.dbdevice;

public interface DBDeviceListView extends com.allalor.a.a.c.a_2 {
}
