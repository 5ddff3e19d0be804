/*
 * Viewer type that the list activity implements; it adds no methods of its own.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

public interface DBDeviceListView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
