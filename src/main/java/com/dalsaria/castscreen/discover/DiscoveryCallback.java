/*
 * Interface for discovery start and stop events, and for devices that appear or disappear.
 */
package com.dalsaria.castscreen.discover;

import com.dalsaria.castscreen.common.DeviceInfo2;

public interface DiscoveryCallback {
    void onDiscoveryStarted(String s);
    void onDeviceFound(DeviceInfo2 device);

    void onDeviceLost(DeviceInfo2 device);

    void onDiscoveryStopped();
}
