/*
 * Serializable event carrying a single hideLauncher flag, false until a caller sets it and read
 * back through the getter.
 */
package com.dalsaria.remotecontroller.event;

import java.io.Serializable;

/**
 * Description: <event of device hiden status>
 */
public class HideDeviceUpdateEvent implements Serializable {

    private boolean hideLauncher = false;

    public boolean isHideLauncher() {
        return hideLauncher;
    }

    public void setHideLauncher(boolean hideLauncher) {
        this.hideLauncher = hideLauncher;
    }
}
