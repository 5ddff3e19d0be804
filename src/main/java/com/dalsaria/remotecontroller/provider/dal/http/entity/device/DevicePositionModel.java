/*
 * Pairs an appliance id with a position string in a mutable Serializable bean; neither value is
 * checked, and both stay null until set.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class DevicePositionModel implements Serializable {
    private String applianceId;
    private String position;

    public String getApplianceId() {
        return applianceId;
    }

    public String getPosition() {
        return position;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
