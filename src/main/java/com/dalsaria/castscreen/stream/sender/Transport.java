package com.dalsaria.castscreen.stream.sender;

import com.dalsaria.castscreen.common.DeviceInfo2;

/**
 * Told when sending starts and stops, and which device was lost when a connection fails or ends.
 */
public interface Transport {

    void onDeviceDisconnected(DeviceInfo2 info);

    void startSending();

    void stopSending();
}
