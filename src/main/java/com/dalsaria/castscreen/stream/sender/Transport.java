package com.dalsaria.castscreen.stream.sender;

import com.dalsaria.castscreen.common.DeviceInfo2;

/**
 * Configured with device info, then started and stopped.
 */
public interface Transport {

    void setConfig(DeviceInfo2 info);

    void startSending();

    void stopSending();
}
