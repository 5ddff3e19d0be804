package com.dalsaria.andes.device.bean;

/**
 * The box's identity as the link client needs it: its serial number.
 */
public class DeviceInfo {

    private String sn;

    public String getSn() {
        return sn;
    }
}
